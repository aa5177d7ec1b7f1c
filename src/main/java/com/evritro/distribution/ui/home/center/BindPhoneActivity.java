/*
 * Binds the logged-in user's stored phone number in two steps: request a verification code, then
 * submit the code the user types. Tapping get-code validates the number, disables the button and
 * calls verifyMobile. A good reply starts a CountDownTask on a one-thread executor, which posts
 * values to the handler; the handler shows the seconds left and re-enables the button at zero.
 * Tapping next checks the number and the six-character code, then calls bindPhone. A "1" reply
 * marks the personal info as bound, flags CenterFragment for refresh, navigates by bindType and
 * closes. onDestroy stops the executor and drops pending handler messages.
 */
package com.evritro.distribution.ui.home.center;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.model.center.PersonalInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.home.fragment.CenterFragment;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.CountDownTask;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.PrefsUtil;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.common.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class BindPhoneActivity extends BaseTitleActivity {

    @BindView(R.id.et_veri)
    EditText etVeri;
    @BindView(R.id.tv_get_veri)
    TextView tvGetVeri;
    @BindView(R.id.tv_text)
    TextView tvText;

    @Inject
    Navigator navigator;

    // region 属性

    private String phoneNumber;
    /**
     * Required phone length; the get-code check rejects any number of another length.
     */
    final int phoneLength = 11;
    final int veriCodeLength = 6;

    ThreadPoolExecutor executor;
    CountDownTask countdownTask;

    /**
     * Reply that counts as success for the code request; the bind path compares against its own
     * "1" literal.
     */
    final String successCode = "1";
    /**
     * Seconds left in the countdown. Values of -1 or 0 mean idle, which updateCountdownButton
     * treats as clickable. It is set to 60 as soon as a code is requested.
     */
    int countdown = -1;
    final int countdownTotal = 60;

    ThreadFactory threadFactory = runnable -> new Thread(runnable);

    private String deliverId = "0";
    private int bindType = 1;// 绑定成功后的跳转类型，取自 intent 的 "type"

    // endregion

    // region 倒计时的方法实现

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stores the posted value as the countdown, so updateCountdownButton and the next tap
            // both see it. A value above zero shows as, for example, "42s"; zero or below restores
            // the label and re-enables the button.
            countdown = msg.what;
            if (msg.what > 0) {
                tvGetVeri.setText(msg.what + "s");
            } else {
                tvGetVeri.setText(R.string.get_veri_code_text);
                updateCountdownButton();
            }
        }
    };

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_v2_m);
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        setActionBarVisible(true);
        setBackVisible(true);
        showTitle("绑定手机号码");

        // Runs after ButterKnife.bind because it writes the masked number into tvText.
        initInjector();
    }

    private void initInjector() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Missing extras or a missing "type" key keep the default 1, which opens the account
            // screen after binding.
            bindType = bundle.getInt("type",1);
        }
        // One worker thread with up to 1024 queued tasks; AbortPolicy rejects any more with
        // RejectedExecutionException. The 5000 ms keep-alive does not apply to the core thread by
        // default.
        executor = new ThreadPoolExecutor(1,1,5000,TimeUnit.MILLISECONDS,new LinkedBlockingQueue(1024),threadFactory,new ThreadPoolExecutor.AbortPolicy());

        LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(this);
        if (null != loginInfoParser) {
            // Without login info, deliverId stays "0" and is still sent with both requests.
            deliverId = loginInfoParser.getPsDeliverId();
        }
        phoneNumber = PrefsUtil.getString2(this, "ccw.name.loginPhone", "ccw.key.loginPhone");
        if (null != phoneNumber) {
            // Keeps the first two digits and everything from index 8 on. For example, 12345678901
            // becomes 12*****901.
            String format = phoneNumber.substring(0,2) + "*****" + phoneNumber.substring(8);
            tvText.setText("为了保障您的资金安全，请先绑定手机！\n验证码将发送至手机:"+format+",请按提示操作");
        }
    }

    /**
     * Requests a verification code. The checks run before any network call, so an invalid number
     * never starts the countdown.
     */
    private void bindClickListeners() {
        if (phoneNumber == null || phoneNumber.length() == 0) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        if (( phoneLength) != phoneNumber.length()) {
            ToastUtil.showShort(getString(R.string.phone_format_err));
            return;
        }
        // 倒计时
        countdown = countdownTotal;
        updateCountdownButton();

        // bindUntilEvent(LifeCycle.DESTROY) ties the request to the activity's lifecycle. Replies
        // arrive through onNext, which casts them to String.
        dataManager.verifyMobile(deliverId,phoneNumber)
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver(BindPhoneActivity.this) {

                    // Callback handed to CountDownTask. Each value becomes an empty message whose
                    // what field the handler reads as the seconds left.
                    private void sendHandlerMessage(int what) {
                        handler.sendEmptyMessage(what);
                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        ToastUtil.showShort(getString(R.string.get_veri_code_fail));
                        countdown = -1;
                        updateCountdownButton();
                        // The toast and the reset run before the base handler, so the button is
                        // usable again whatever that handler returns.
                        return super.handleApiError(e);
                    }

                    @Override
                    protected void handleError(int errorCode, Throwable e) {
                        super.handleError(errorCode, e);
                        ToastUtil.showShort(getString(R.string.get_veri_code_fail));
                        countdown = -1;
                        updateCountdownButton();
                    }

                    public void onVeriCodeResult(String result) {
                        super.onNext(result);
                        if (result == null) {
                            ToastUtil.showShort(getString(R.string.server_err));
                            countdown = -1;
                            updateCountdownButton();
                            return;
                        }
                        String s = result;

                        // A reply passes when it equals "1" or is exactly six characters long. For
                        // example, "0" fails and resets the button, while "123456" starts the
                        // countdown.
                        if (!successCode.equals(result) && (veriCodeLength != s.length())) {
                            // 验证码发送失败
                            ToastUtil.showShort(getString(R.string.get_veri_code_fail));
                            countdown = -1;
                            updateCountdownButton();
                            return;
                        } else {
                            // 时间，回调接口
                            countdownTask = new CountDownTask(countdownTotal,this::sendHandlerMessage);
                            executor.execute(countdownTask);
                            // 验证码发送成功
                            ToastUtil.showShort(getString(R.string.get_veri_code_success));
                        }
                    }

                    @Override
                    public void onNext(Object s) {
                        // The cast throws ClassCastException if the stream emits anything other
                        // than a String.
                        onVeriCodeResult((String)s);
                    }
                });
    }

    /**
     * Button state comes only from countdown. At 0 or below the button is clickable with the
     * blue-on-default style; while counting it shows the disabled background with white text.
     */
    final void updateCountdownButton() {
        tvGetVeri.setClickable(countdown <= 0);
        if (countdown <= 0) {
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_default_blue_solid_white);
            tvGetVeri.setTextColor(ThemeColors.blue);
        } else {
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_disabled);
            tvGetVeri.setTextColor(Color.WHITE);
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_veri:
                bindClickListeners();
                break;
            case R.id.tv_next:
                // 提交
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts the running countdown task. Clearing the handler afterwards stops
        // values already queued from updating views during or after destroy.
        executor.shutdownNow();
        executor = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // region 提交验证码的代码实现

    private void validateAndSubmit() {
        String veriCode = etVeri.getText().toString().trim();

        if (phoneNumber == null || phoneNumber.length() == 0) {
            ToastUtil.showShort("请输入手机号码");
            return;
        }

        // regex check
        if (!java.util.regex.Pattern.matches("^\\d{11}$", phoneNumber)) {
            ToastUtil.showShort(getString(R.string.phone_format_err));
            return;
        }

        // The code is trimmed first, so surrounding spaces do not count toward the six characters.
        if ((veriCodeLength) != veriCode.length()) {
            ToastUtil.showShort(getString(R.string.veri_code_format_err));
            return;
        }
        // submit
        submitVerifyCode(phoneNumber, veriCode);
    }

    /**
     * 是否已收到验证结果
     */
    boolean verifySucceeded = false;

    private void submitVerifyCode(final String phone, String code) {
        Map<String, String> params = new HashMap<>(2);
        params.put("phoneNumber", phone);
        params.put("identifyCode", code);
        // bindPhone receives deliverId, the phone and the code. resetVerifyState runs on
        // subscribe, so a result from an earlier attempt cannot suppress this attempt's failure
        // toast.
        dataManager.bindPhone(deliverId,phone,code)
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .doOnSubscribe(this::resetVerifyState)
                .subscribe(new ErrorObserver(this) {

                    public void onVerifyResult(String result) {
                        super.onNext(result);

                        // Set for any delivered result, even a failing one, because that branch
                        // shows its own toast. onComplete then only toasts when nothing was
                        // delivered.
                        verifySucceeded = true;

                        if (null != result && "1".equals(result)) {
                            // Type 1 opens the account screen and type 2 the invite-earnings
                            // screen. Any other value navigates nowhere but still saves and
                            // finishes.
                            if (bindType == 1) {
                                navigator.openMyAccount();
                            }else if(bindType == 2){
                                navigator.openMyInviteEarnings();
                            }
                            // Saves the bound flag locally and sets CenterFragment.needRefresh so
                            // that screen can reload. finish then closes this screen after the
                            // navigation call.
                            PersonalInfoParser personalInfoParser = LoginInfoUtil.getPersonalInfo(BindPhoneActivity.this);
                            personalInfoParser.setIsBindMobileno(1);
                            LoginInfoUtil.savePersonalInfo(BindPhoneActivity.this,personalInfoParser);
                            CenterFragment.needRefresh = true;
                            finish();
                        } else {
                            ToastUtil.showShort("验证失败");
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Completion with no delivered result is still reported to the user as a
                        // failed verification.
                        if (!verifySucceeded) {
                            ToastUtil.showShort("验证失败");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onVerifyResult((String)o);
                    }
                });
    }

    /**
     * Used as the doOnSubscribe consumer, which is why it takes a Disposable and declares
     * Exception; the disposable itself is ignored.
     */
    final void resetVerifyState(Disposable disposable) throws Exception{
        // 重置验证成功状态
        verifySucceeded = false;
    }

    // endregion
}
