/*
 * Runs the password-reset screen: the user enters a phone number, requests a verification code,
 * then submits the code, and a successful check opens the set-password screen. A tap on the
 * get-code button validates the phone and sends the request, and GetVeriCodeObserver, on success,
 * runs a CountDownTask on the single-thread executor. Its ticks arrive in handler, which stores
 * the remaining seconds in countdownSeconds and re-enables the button at zero. countdownSeconds is
 * shared with the observer, which resets it to -1 on failure. onCreate must bind the views before
 * initInjector, because initInjector uses them and creates the executor the observer needs.
 */
package com.evritro.distribution.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.CountDownTask;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.watcher.ClearTextWatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 忘记密码
 */

public class ForgetPassActivity extends BaseTitleActivity {

    /**
     * Used both for the plain length check before a code request and for the digits-only pattern
     * in submit().
     */
    final int phoneLength = 11;
    /**
     * GetVeriCodeObserver compares the server reply against this value to decide whether the
     * request worked.
     */
    final String successCode = "1";

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_veri)
    EditText etVeri;
    @BindView(R.id.tv_get_veri)
    TextView tvGetVeri;
    @BindView(R.id.iv_clean_phone)
    ImageView ivCleanPhone;
    @BindView(R.id.iv_clean_veri)
    ImageView ivCleanVeri;
    @Inject
    Navigator navigator;

    /**
     * -1 means no countdown; a request sets it to countdownTotal, and handler then lowers it with
     * each tick.
     */
    int countdownSeconds = -1;
    final int countdownTotal = 60;
    CountDownTask countDownTask;
    ThreadPoolExecutor executor;
    ThreadFactory threadFactory = DefaultThreadFactory.getInstance();

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so ticks
     * from the executor thread are applied on that thread. msg.what is the seconds left: 42 shows
     * "42s", while 0 or less restores the label and re-checks the button.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownSeconds = msg.what;
            if (msg.what > 0) {
                tvGetVeri.setText(msg.what + "s");
            } else {
                tvGetVeri.setText(R.string.get_veri_code_text);
                refreshGetVeriButton();
            }
        }
    };

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_phone:
                etPhone.setText("");
                break;
            case R.id.iv_clean_veri:
                etVeri.setText("");
                break;
            case R.id.tv_get_veri:
                // The get-code tap runs bindClickListeners, which validates the phone and sends
                // the code request.
                bindClickListeners();
                break;
            case R.id.tv_set_pass:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_m);
        // Views must be bound before initInjector, which attaches watchers to them and hides the
        // clear icons.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        setActionBarVisible(true);
        setBackVisible(true);
        initInjector();
    }

    private void initInjector() {
        Bundle bundle = getIntent().getExtras();
        showTitle(bundle != null ? bundle.getString("title") : "忘记密码");
        // One core thread with a queue of up to 1024 tasks, so countdown tasks run one after
        // another; AbortPolicy makes execute throw RejectedExecutionException once the executor is
        // shut down or the queue is full.
        executor = new ThreadPoolExecutor(1, 1, 5000,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024),
                threadFactory, new ThreadPoolExecutor.AbortPolicy());

        etPhone.addTextChangedListener(new ClearTextWatcher(ivCleanPhone));
        etVeri.addTextChangedListener(new ClearTextWatcher(ivCleanVeri));

        ivCleanPhone.setVisibility(View.GONE);
        ivCleanVeri.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a countdown already running and drops queued ones.
        executor.shutdownNow();
        // A later execute call would hit this null field, so nothing may start a countdown after
        // destroy.
        executor = null;
        // Clears ticks already posted so the handler does not touch the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void bindClickListeners() {
        // The trimmed number is also kept in the phone field; only its length is checked here, so
        // "1380013800" (10 characters) shows the format error.
        phone = etPhone.getText().toString().trim();
        if (phoneLength != phone.length()) {
            ToastUtil.showShort(getString(R.string.phone_format_err));
        } else {
            // Setting the full count before the request disables the button while the request is
            // in flight; the observer sets it back to -1 on any failure.
            countdownSeconds = countdownTotal;
            refreshGetVeriButton();

            dataManager.getVeriCode(phone)
                    .compose(bindToLifecycle(LifeCycle.DESTROY))
                    .compose(ObservableTransformers.withLoading(this))
                    .subscribe(new GetVeriCodeObserver(this, this));
        }
    }

    final void refreshGetVeriButton() {
        // The button is clickable only when the raw text is exactly 11 characters and no countdown
        // is running; countdownSeconds 5 disables it, while -1 or 0 enables it.
        boolean enabled = phoneLength == etPhone.getText().toString().length();

        enabled &= countdownSeconds <= 0;           // 倒计时间结束
        tvGetVeri.setClickable(enabled);            // 获取验证码可用状态
        if (enabled) {
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_default_no_solid);
            tvGetVeri.setTextColor(ThemeColors.GREEN);
        } else {
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_disabled);
            tvGetVeri.setTextColor(Color.WHITE);
        }
    }

    // 校验验证码
    private void verifyCode(final String phone, final String code) {
        // The server expects these two keys for the verification check.
        Map<String, String> map = new HashMap<>(2);
        map.put("phoneNumber", phone);
        map.put("identifyCode", code);
        dataManager.checkVeriCode(map)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver(ForgetPassActivity.this) {
                    // A null or false result shows a failure toast; only true opens the
                    // set-password screen, passing along the code and phone that were checked.
                    public void handleVerifyResult(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean != null && aBoolean) {
                            navigator.openSetPass(ForgetPassActivity.this, false, code, phone);
                        } else {
                            ToastUtil.showShort("验证失败");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast directly, so anything other than a Boolean or
                        // null throws ClassCastException.
                        handleVerifyResult((Boolean) o);
                    }
                });
    }

    private String phone;

    private void submit() {
        phone = etPhone.getText().toString().trim();
        String code = etVeri.getText().toString().trim();
        // The checks run in order: an empty number, then not exactly 11 digits (so "1380013800a"
        // fails), then a code that is not 6 characters long.
        if (0 == phone.length()) {
            ToastUtil.showShort("请输入手机号码");
        } else if (!Pattern.matches("^\\d{" + phoneLength + "}$", phone)) {
            ToastUtil.showShort(getString(R.string.phone_format_err));
        } else if (6 != code.length()) {
            ToastUtil.showShort(getString(R.string.veri_code_format_err));
        } else {
            verifyCode(phone, code);
        }
    }

}
