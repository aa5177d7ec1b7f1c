/*
 * Signs a user in with a phone number and password, then picks the next screen from the login
 * response. onCreate injects dependencies, binds views and runs initInjector, which restores the
 * remembered phone and password, adds clear-icon watchers, caches the push registration id and
 * listens for token errors. A tap on the login button runs attemptLogin, which checks the input
 * and posts it through dataManager.login. The response goes to handleLoginResult, which saves
 * credentials and login info to preferences and branches through routeAfterLogin and routeByFlag
 * to a Navigator screen. The fields phone, password, rememberPass and agreeProtocol carry state
 * from the click handlers to that response handler.
 */
package com.evritro.distribution.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.model.event.TokenErrEvent;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.misc.RxBus;
import com.evritro.distribution.utils.common.JsonUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.PrefsUtil;
import com.evritro.distribution.utils.common.TextHelper;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.helper.Md5Util;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.utils.watcher.ClearIconWatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoginActivity extends BaseTitleActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.iv_clean_phone)
    ImageView ivCleanPhone;

    @BindView(R.id.iv_rem_pass)
    ImageView ivRemPass;

    @BindView(R.id.et_pass)
    EditText etPass;

    @BindView(R.id.iv_clean_pass)
    ImageView ivCleanPass;

    @BindView(R.id.iv_agree_pro)
    ImageView ivAgreePro;


    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;


    @BindView(R.id.tv_login_bt)
    TextView tvLoginBt;


    @Inject
    Navigator navigator;

    /**
     * Decides whether handleLoginResult stores the typed password. It is first set by
     * bindClickListeners from the saved login time, then toggled by the ll_rem_pass row.
     */
    boolean rememberPass = false;

    /**
     * Trimmed password from the latest attemptLogin. It is read again by handleLoginResult when
     * the response arrives, so it must be set before the request is sent.
     */
    private String password;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;


    /**
     * Trimmed phone from the latest attemptLogin, saved to preferences and copied into the
     * certification info on success.
     */
    private String phone;

    /**
     * Starts true, so the agreement box is ticked by default. attemptLogin refuses to send a
     * request while it is false.
     */
    private boolean agreeProtocol = true;

    /**
     * A null status shows an error toast and stores nothing. Any non-null status saves the phone
     * and password choice before the departed-employee check, so even a rejected user's phone is
     * pre-filled next time.
     */
    private void handleLoginResult(LoginInfoParser loginInfoParser) {

        if (loginInfoParser.getStatus() == null) {
            ToastUtil.show(getString(R.string.veri_code_err));
        } else {
            PrefsUtil.putString2(getApplicationContext(), "ccw.name.loginPhone", "ccw.key.loginPhone", phone);
            if (rememberPass) {
                PrefsUtil.putString2(getApplicationContext(), "ccw.name.loginPhone", "ccw.key.password", password);
            } else {
                // Forgetting the password writes the placeholder "defaultValue" over the key
                // rather than removing it.
                PrefsUtil.putString2(getApplicationContext(), "ccw.name.loginPhone", "ccw.key.password", "defaultValue");
            }

            // employ type 3: the employee has left
            if (loginInfoParser.getEmployType() != null && loginInfoParser.getEmployType() == 3) {
                ToastUtil.show(getString(R.string.emp_leave));
                return;
            }

            // Carries the deliver id, phone and station-master flag to whichever certification
            // screen the status selects.
            CertificationInfoParser info = new CertificationInfoParser();
            info.setPsDeliverApplyId(loginInfoParser.getPsDeliverId());
            info.setMobileNO(phone);
            info.setIsStationMaster(loginInfoParser.getIsStationMasterInt());

            // The login info is set in memory and persisted before any navigation, so the next
            // screen can read it.
            LoginInfoUtil.setLoginInfo(loginInfoParser);

            PrefsUtil.putString2(getApplicationContext(), "ccw.name.loginInfo", "ccw.key.loginInfo", JsonUtil.toJson(loginInfoParser));

            // bindClickListeners compares this timestamp against one week to decide whether to
            // restore the password.
            PrefsUtil.putLong2(getApplicationContext(), "ccw.name.loginPhone", "ccw.key.lastLoginTime", System.currentTimeMillis());

            // route by certification status
            switch (TextHelper.orMinusOne(loginInfoParser.getStatus())) {
                // Status 1 opens warden or ordinary certification and returns without finishing,
                // so this screen stays on the back stack. Statuses 2 and 4 open the certification
                // result with request codes 4369 and 4096 and finish. Status 3 goes to
                // routeAfterLogin. Any other value just finishes.
                case 1:
                    if (loginInfoParser.getIsStationMaster()) {
                        navigator.openWardenCertification(this, info);
                    } else {
                        navigator.openCertification(this, info);
                    }

                    return;
                case 2:
                    navigator.openCertificationResult(4369, loginInfoParser.getPsDeliverId(), -1, info);
                    finish();
                    break;
                case 3:
                    routeAfterLogin(loginInfoParser, info);
                    return;
                case 4:
                    navigator.openCertificationResult(4096, loginInfoParser.getPsDeliverId(), -1, info);
                    finish();
                    break;
                default:
                    finish();
            }
        }

    }

    /**
     * A station master with firstPass true gets the certification result with code 4097 and the
     * person status; otherwise the station master goes home. Either way this screen finishes.
     * Other users with firstPass true get the same result screen, but this screen is not finished.
     * Otherwise trainResult decides: null or an unknown value reopens login with false, 0 and 2
     * open the training result with 4369 and 4096 and finish, and 1 goes to routeByFlag.
     */
    private void routeAfterLogin(LoginInfoParser loginInfoParser, CertificationInfoParser info) {

        if (loginInfoParser.getIsStationMaster()) {

            // getFirstPass is compared only after a null check, since unboxing a null Boolean
            // would throw.
            if (loginInfoParser.getFirstPass() != null && loginInfoParser.getFirstPass()) {
                navigator.openCertificationResult(4097, loginInfoParser.getPsDeliverId(), TextHelper.orMinusOne(loginInfoParser.getPersonStatus()), info);
            } else {
                navigator.openHome((Context) this);
            }
            finish();

            return;
        }

        if (loginInfoParser.getFirstPass() != null && loginInfoParser.getFirstPass()) {
            navigator.openCertificationResult(4097, loginInfoParser.getPsDeliverId(), TextHelper.orMinusOne(loginInfoParser.getPersonStatus()), info);
        } else if (loginInfoParser.getTrainResult() == null) {
            navigator.openLogin(this, false);
        } else {
            switch (loginInfoParser.getTrainResult()) {
                case 0:
                    navigator.openTrainingResult(4369, loginInfoParser.getPsDeliverId(), -1);
                    finish();
                    break;
                case 1:
                    routeByFlag(loginInfoParser);
                    break;
                case 2:
                    navigator.openTrainingResult(4096, loginInfoParser.getPsDeliverId(), -1);
                    finish();
                    break;
                default:
                    navigator.openLogin(this, false);
            }
        }
    }

    /**
     * A flag of exactly 0 opens the training result with code 4097 and keeps this screen. A null
     * or any other flag opens home and finishes. The null check keeps unboxing from throwing.
     */
    private void routeByFlag(LoginInfoParser loginInfoParser) {
        if (loginInfoParser.getFlag() != null && loginInfoParser.getFlag() == 0) {
            navigator.openTrainingResult(4097, loginInfoParser.getPsDeliverId(), -1);
        } else {
            navigator.openHome((Context) this);
            finish();
        }
    }

    /**
     * Every step here touches bound views or static login state, so it must run after
     * ButterKnife.bind in onCreate.
     */
    private void initInjector() {

        addTextWatchers();
        bindClickListeners();

        initPushRegistrationId();
        subscribeTokenErrors();
    }

    /**
     * Restores the saved phone, and the saved password under a one-week rule. Example: a last
     * login 3 days ago is under DateUtils.WEEK_IN_MILLIS (604,800,000 ms), so the password is
     * filled in and rememberPass becomes true. At 8 days the stored password is overwritten with
     * "defaultValue" and rememberPass becomes false.
     */
    private void bindClickListeners() {
        String savedPhone = PrefsUtil.getString2(getApplicationContext(), "ccw.name.loginPhone", "ccw.key.loginPhone");
        if (!PrefsUtil.isEmptyValue(savedPhone)) {
            etPhone.setText(savedPhone);
            ivCleanPhone.setVisibility(View.VISIBLE);
        }

        String savedPass = PrefsUtil.getString2(getApplicationContext(), "ccw.name.loginPhone", "ccw.key.password");
        long lastLoginTime = PrefsUtil.getLong2(getApplicationContext(), "ccw.name.loginPhone", "ccw.key.lastLoginTime");

        // a remembered password is kept for one week after the last login
        if (lastLoginTime == -1 || savedPass == null) {
            rememberPass = false;
        } else {
            if (System.currentTimeMillis() - lastLoginTime < DateUtils.WEEK_IN_MILLIS) {
                etPass.setText(savedPass);
                rememberPass = true;
            } else {
                PrefsUtil.putString2(getApplicationContext(), "ccw.name.loginPhone", "ccw.key.password", "defaultValue");
                rememberPass = false;
            }
        }

        // Keeps the checkbox icon in step with rememberPass, which the login response will read.
        ivRemPass.setImageResource(rememberPass ? R.drawable.login_select_s : R.drawable.login_select_n);
    }

    private void addTextWatchers() {
        etPhone.addTextChangedListener(new ClearIconWatcher(ivCleanPhone));
        etPass.addTextChangedListener(new ClearIconWatcher(ivCleanPass));
    }

    /**
     * Fetches the JPush id only when the static cache is empty. If it is still empty, the fetch is
     * retried on the next creation. attemptLogin sends this value as clientId.
     */
    private void initPushRegistrationId() {
        if (TextUtils.isEmpty(LoginInfoUtil.registrationId)) {
            LoginInfoUtil.registrationId = JPushInterface.getRegistrationID(this);
        }
    }

    /**
     * Shows the message of each token-error event with non-empty text until the activity is
     * destroyed.
     */
    private void subscribeTokenErrors() {
        RxBus.observe(TokenErrEvent.class)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .subscribe(new ErrorObserver<TokenErrEvent>() {
                    @Override
                    public void onNext(TokenErrEvent tokenErrEvent) {
                        super.onNext(tokenErrEvent);
                        if (tokenErrEvent != null && !TextUtils.isEmpty(tokenErrEvent.msg)) {
                            ToastUtil.showMessage(tokenErrEvent.msg);
                        }
                    }
                });
    }

    /**
     * Checks run in order and the first failure shows a toast and stops. The phone must be
     * non-empty and exactly 11 digits, so "1381234567" (10 digits) fails. The password must be
     * 6–20 ASCII letters or digits, so "abc12" (5 characters) and "abc_123" fail. The agreement
     * must be ticked.
     */
    private void attemptLogin() {

        phone = etPhone.getText().toString().trim();
        password = etPass.getText().toString().trim();

        if (phone.length() == 0) {
            ToastUtil.show(getString(R.string.tel_no_tips));
            return;
        }

        if (!Pattern.matches("^\\d{11}$", phone)) {
            ToastUtil.show(getString(R.string.phone_format_err));
            return;
        }

        if (!Pattern.matches("^[a-zA-Z0-9]{6,20}$", password)) {
            ToastUtil.show(getString(R.string.pass_format_err));
            return;
        }

        if (!agreeProtocol) {
            ToastUtil.show(getString(R.string.agree_protocol_tips));
            return;
        }

        // Capacity 4 matches the four entries put below.
        Map<String, String> params = new HashMap<>(4);
        params.put("phoneNumber", phone);
        // Only the MD5 hash of the password is sent; the plain value stays in the field for
        // handleLoginResult.
        params.put("password", Md5Util.md5(password));
        params.put("clientId", LoginInfoUtil.registrationId);
        params.put("clientName", "Android");
        // The subscription is tied to DESTROY, so a late response is not delivered after the
        // activity is destroyed.
        dataManager.login(params)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<LoginInfoParser>(this) {
                    @Override
                    public void onNext(LoginInfoParser loginInfoParser) {
                        super.onNext(loginInfoParser);
                        // A null body shows a server-error toast and leaves the user on this
                        // screen.
                        if (loginInfoParser == null) {
                            ToastUtil.show(LoginActivity.this.getString(R.string.server_err));
                        } else {
                            handleLoginResult(loginInfoParser);
                        }
                    }

                });
    }

    // Enter hides the soft keyboard instead of being dispatched
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Returning true consumes both the press and the release of Enter, so the fields never
        // receive it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Each case acts on the view clicked. Toggling remember-password only changes what the next
     * successful login stores.
     */
    @OnClick(value = {R.id.iv_clean_phone, R.id.iv_clean_pass, R.id.ll_rem_pass, R.id.tv_forget_pass, R.id.tv_login_bt, R.id.ll_agree, R.id.tv_protocol})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_clean_phone:
                etPhone.setText("");
                break;

            case R.id.iv_clean_pass:
                etPass.setText("");
                break;

            // The change is saved only by handleLoginResult, so backing out without logging in
            // keeps the earlier setting.
            case R.id.ll_rem_pass:
                rememberPass = !rememberPass;
                ivRemPass.setImageResource(rememberPass ? R.drawable.login_select_s : R.drawable.login_select_n);
                break;


            case R.id.tv_forget_pass:
                navigator.openForgetPass(this, false, getString(R.string.forget_pass_title));
                break;


            case R.id.tv_login_bt:
                attemptLogin();
                break;

            // attemptLogin reads this flag; the icon is updated so it matches the flag.
            case R.id.ll_agree:
                agreeProtocol = !agreeProtocol;
                ivAgreePro.setImageResource((agreeProtocol ? R.drawable.login_select_s : R.drawable.login_select_n));
                break;


            // Opens the account agreement page in an in-app web view.
            case R.id.tv_protocol: {
                navigator.openWebView(getString(R.string.help_protocol_title), "https://mixed.delivery.example/deliver/agreement/account_intro.html", false);
            }
            break;


        }
    }

    /**
     * Injection must come before any click uses navigator, and ButterKnife.bind must come before
     * initInjector, which reads the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Push delivery is stopped whenever the login screen is created.
        JPushInterface.stopPush(getApplicationContext());

        initInjector();


        // Wraps the text in an HTML underline tag so the forgot-password label appears underlined.
        tvForgetPass.setText(Html.fromHtml("<u>" + getString(R.string.forget_pass_title) + "</u>"));

        // Asks for fine location only if it is not yet granted, using request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

    }

}
