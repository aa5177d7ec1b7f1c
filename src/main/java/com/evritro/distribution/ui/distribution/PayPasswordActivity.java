/*
 * onCreate reads the phone number and deliverer id from the saved login info and creates a
 * one-thread executor. sendCode asks the server to text a code to that number; on success it
 * starts a CountDownTask on the executor, and the task's listener is built around inputHandler,
 * which updates the send button on the main thread. validateCode sends the typed code with the
 * deliverer id and type. A true reply opens PayPasswordSettingActivity and closes this screen.
 * onDestroy cancels the countdown, stops the executor and drops pending handler messages, so no
 * tick reaches the views after the activity is gone.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.model.income.ValidateCodeParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.CountDownTask;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * First step of setting the payment password: the code sent by SMS to the deliverer's phone must
 * be confirmed before PayPasswordSettingActivity takes the new password. A new code can be asked
 * for once the 60 seconds since the last one are over.
 */
public class PayPasswordActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Kind of SMS code asked for with sendCode and checked with validateCode.
     */
    static final int CODE_TYPE_PAY_PASSWORD = 1;
    /**
     * A code of any other length is rejected on the device, before any request is made.
     */
    static final int CODE_LENGTH = 6;
    /**
     * Number of seconds each countdown runs; the send button stays disabled for that time.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    @Inject
    Navigator navigator;

    private TextView tvPhone;
    private EditText etVeri;
    private TextView tvGetVeri;

    /**
     * Stays null when there is no saved login info. sendCode then shows a failure toast and makes
     * no request.
     */
    private String mobile;
    private String psDeliverId;
    private CountDownTask countDownTask;
    private ExecutorService executor;
    private final PasswordInputHandler inputHandler = new PasswordInputHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_pay_password);
        showTitle(getString(R.string.pay_password_title));
        setActionBarVisible(true);
        setBackVisible(true);

        tvPhone = (TextView) findViewById(R.id.tv_pay_password_phone);
        etVeri = (EditText) findViewById(R.id.et_pay_password_code);
        tvGetVeri = (TextView) findViewById(R.id.tv_pay_password_get_code);
        tvGetVeri.setOnClickListener(this);
        findViewById(R.id.tv_pay_password_next).setOnClickListener(this);

        LoginInfoParser loginInfo = LoginInfoUtil.getLoginInfo(this);
        if (loginInfo != null) {
            mobile = loginInfo.getMobileno();
            psDeliverId = loginInfo.getPsDeliverId();
        }
        // With no number, maskPhone gives "" and the text is shown without a phone number.
        tvPhone.setText(getString(R.string.pay_password_phone, maskPhone(mobile)));
        // With one worker thread, countdown tasks run one after another, never in parallel.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Keeps the first three and the last four digits: "13812345678" becomes "138****5678".
     */
    static String maskPhone(String phone) {
        // Numbers shorter than seven characters are shown unmasked: "12345" stays "12345", and
        // null gives "".
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        // At exactly seven digits nothing is hidden: "1234567" gives "123****4567", because the
        // first three and last four overlap.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_password_get_code:
                sendCode();
                break;
            case R.id.tv_pay_password_next:
                validateCode();
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(getString(R.string.get_veri_code_fail));
            return;
        }
        // disabled until the request fails or the countdown ends
        tvGetVeri.setEnabled(false);
        // Asks for a code of type 1 for the stored number; validateCode later checks the code
        // against the same type.
        dataManager.sendCode(mobile, CODE_TYPE_PAY_PASSWORD)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<String>(this) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        ToastUtil.showShort(getString(R.string.get_veri_code_success));
                        // The countdown starts only after the server has accepted the request, and
                        // the button stays disabled until the handler receives 0.
                        startCountdown();
                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        // Both failure paths re-enable the button, so the user can ask again at
                        // once without waiting for a countdown.
                        tvGetVeri.setEnabled(true);
                        return super.handleApiError(e);
                    }

                    @Override
                    protected void handleError(int code, Throwable t) {
                        super.handleError(code, t);
                        tvGetVeri.setEnabled(true);
                    }
                });
    }

    private void startCountdown() {
        // A countdown that is still running is cancelled before the new one replaces the
        // reference, which is the only one onDestroy can cancel.
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        countDownTask = new CountDownTask(COUNTDOWN_SECONDS, PayPasswordInputListener.create(inputHandler));
        executor.execute(countDownTask);
    }

    private void validateCode() {
        String code = etVeri.getText().toString().trim();
        // The code is trimmed first, so " 123456 " passes, while "12345" or "1234567" gets a
        // format toast.
        if (code.length() != CODE_LENGTH) {
            ToastUtil.showShort(getString(R.string.veri_code_format_err));
            return;
        }
        ValidateCodeParser parser = new ValidateCodeParser();
        parser.setCode(code);
        parser.setPsDeliverId(psDeliverId);
        parser.setType(CODE_TYPE_PAY_PASSWORD);
        dataManager.validateCode(parser)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean valid) {
                        super.onNext(valid);
                        // A null reply counts as a wrong code, the same as false.
                        if (valid != null && valid) {
                            navigator.openPayPasswordSetting();
                            // This screen is closed, so going back from the setting screen does
                            // not return to the code step.
                            finish();
                        } else {
                            ToastUtil.showShort(getString(R.string.veri_code_err));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        // shutdownNow interrupts the worker thread, so a countdown blocked in a wait is woken up
        // instead of running on.
        executor.shutdownNow();
        // Ticks already queued are removed, so handleMessage does not touch views after
        // destruction.
        inputHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Takes the countdown's seconds from its worker thread to the main thread, where the send
     * button shows them and is enabled again at 0.
     */
    class PasswordInputHandler extends Handler {

        PasswordInputHandler() {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // sends the message.
            super(Looper.getMainLooper());
        }

        void onInputChanged(int seconds) {
            // The seconds travel in arg1 with what set to 0, and obtainMessage takes a message
            // from the shared pool.
            sendMessage(obtainMessage(0, seconds, 0));
        }

        @Override
        public void handleMessage(Message msg) {
            int seconds = msg.arg1;
            // A tick of 45 shows the resend text with 45. A tick of 0 or less restores the label
            // and enables the button again.
            if (seconds > 0) {
                tvGetVeri.setText(getString(R.string.pay_password_resend, seconds));
            } else {
                tvGetVeri.setText(R.string.get_veri_code_text);
                tvGetVeri.setEnabled(true);
            }
        }
    }
}
