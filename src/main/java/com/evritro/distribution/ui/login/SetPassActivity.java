/*
 * Sets a new password for the phone and code passed in the intent extras. onCreate reads "code"
 * and "phone" in initInjector and attaches the press-to-reveal touch handler. A tap on tv_set_pass
 * checks the password with the same 6–20 letters-or-digits rule as login. It then posts the code,
 * the password's MD5 hash and the phone through dataManager.resetPassword. A response of "1" shows
 * a toast and finishes; any other or null response shows a failure toast and stays.
 */
package com.evritro.distribution.ui.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.helper.Md5Util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SetPassActivity extends BaseTitleActivity {


    @BindView(R.id.et_pass)
    EditText etPass;

    @BindView(R.id.rl_display_pass)
    RelativeLayout rlDisplayPass;

    @BindView(R.id.iv_display_pass)
    ImageView ivDisplayPass;

    /**
     * Defaults to "", and so does phone below, so a missing extra sends an empty string, not null.
     */
    String code = "";

    String phone = "";


    // shows the password in plain text while pressed
    final boolean onPassTouch(View v, MotionEvent event) {
        // Down reveals the text and swaps the icon. Up and cancel both mask it again, so a
        // cancelled gesture does not leave the password visible.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.debug("---", "ACTION_DOWN----------------------------------------");
                etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivDisplayPass.setImageResource(R.drawable.show_ic);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Logger.debug("---", "ACTION_CANCEL----------------------------------------");
                etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivDisplayPass.setImageResource(R.drawable.hide_ic);
                break;
        }

        // Returning true claims the whole gesture, so the up or cancel that re-masks the field is
        // delivered here.
        return true;
    }

    /**
     * Reads extras only when the bundle exists; otherwise both fields keep "".
     */
    private void initInjector() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            code = bundle.getString("code", "");
            phone = bundle.getString("phone", "");
        }
    }

    private void bindClickListeners() {
        // A touch listener, not a click listener, because the reveal lasts only while the press is
        // held.
        rlDisplayPass.setOnTouchListener(this::onPassTouch);
    }


    /**
     * Set by validateAndSubmit and read by requestPasswordReset, so the two must run in that
     * order.
     */
    String password;

    private void validateAndSubmit() {

        password = etPass.getText().toString().trim();

        if (!Pattern.matches("^[a-zA-Z0-9]{6,20}$", password)) {
            ToastUtil.show(getString(R.string.pass_format_err));
            return;
        }
        requestPasswordReset();
    }

    private void requestPasswordReset() {

        // 修改密码
        Map<String, String> params = new HashMap<>(3);
        // The server receives the code and phone exactly as passed in, and only the hashed
        // password.
        params.put("identifyCode", code);
        params.put("password", Md5Util.md5(password));
        params.put("phoneNumber", phone);

        dataManager.resetPassword(params)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<String>(this) {
                    @Override
                    public void onNext(String resp) {
                        super.onNext(resp);
                        // "1".equals already returns false for null, so the null check adds no
                        // case.
                        if (resp != null && "1".equals(resp)) {
                            ToastUtil.show("修改密码成功");
                            SetPassActivity.this.finish();
                        } else {
                            ToastUtil.show("修改密码失败");
                        }
                    }
                });
    }


    @OnClick({R.id.tv_set_pass})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_set_pass:
                validateAndSubmit();
                break;
        }
    }

    /**
     * ButterKnife.bind must run before initInjector and bindClickListeners, since the latter sets
     * a listener on a bound view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_m);
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        setActionBarVisible(true);
        setBackVisible(true);
        showTitle("修改密码");

        initInjector();
        bindClickListeners();
    }
}
