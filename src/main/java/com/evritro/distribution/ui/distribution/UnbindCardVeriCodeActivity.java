/*
 * Asks the server to send a verification code to the stored login phone, counts down before
 * another can be requested, and submits the entered code with the card number to unbind the card.
 * initInjector reads the card number and delivery id, builds a one-thread executor and sends the
 * first code request at once. On success a CountDownTask runs on that executor and reports seconds
 * through postCountdown to the handler, which updates tvGetVeri. The countdown field is shared by
 * the request path, the handler and bindClickListeners, which enables the button only while it is
 * zero or less.
 */
package com.evritro.distribution.ui.distribution;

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
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.dialog.VeriCodeExplainDialog;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.CountDownTask;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.PrefsUtil;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 解绑银行卡验证码
 */

public class UnbindCardVeriCodeActivity extends BaseTitleActivity {

    @BindView(R.id.et_veri)
    EditText etVeri;

    @BindView(R.id.tv_get_veri)
    TextView tvGetVeri;

    @BindView(R.id.tv_text)
    TextView tvText;

    @Inject
    Navigator navigator;

    /**
     * 验证码记时
     */
    private int countdown = -1;
    /**
     * A successful request starts the countdown task with this many seconds. requestVeriCode also
     * sets countdown to this value up front, so the button stays disabled while the request is in
     * flight.
     */
    final int countdownSeconds = 60;

    ThreadFactory threadFactory = runnable -> new Thread(runnable);
    private ThreadPoolExecutor executor;

    /**
     * 发送短信的手机号码
     */
    private String mobile;

    /**
     * 验证码说明弹窗
     */
    private VeriCodeExplainDialog explainDialog;

    private final int veriCodeLength = 6;

    /**
     * Runs on the UI thread, where the activity and so this handler are created. msg.what carries
     * the remaining seconds: 42 shows "42s", while 0 restores the request text and re-enables the
     * button. A null executor means onDestroy has already run, so late messages are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (executor == null) {
                return;
            }
            countdown = msg.what;

            /*倒计时显示*/
            if (msg.what > 0) {
                tvGetVeri.setText(msg.what + "s");
            } else { //倒计时结束
                tvGetVeri.setText(R.string.get_veri_code_text);
                bindClickListeners();
            }
        }
    };

    /**
     * Passed to CountDownTask as its callback. sendEmptyMessage moves the value onto the handler's
     * thread, so the caller need not be on the UI thread.
     */
    void postCountdown(int second) {
        handler.sendEmptyMessage(second);
    }

    private String psDeliverId = "";

    /*银行卡卡号*/
    private String cardNo = "";

    private void initInjector() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cardNo = extras.getString("cardNo");
        }
        LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(this);
        if (loginInfoParser != null) {
            psDeliverId = loginInfoParser.getPsDeliverId();
        }
        // One worker and a 1024-slot queue mean a repeated request's task lines up behind a
        // running countdown rather than running alongside it. AbortPolicy throws
        // RejectedExecutionException when the queue is full or the executor is shut down.
        executor = new ThreadPoolExecutor(1, 1, 5000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024),
                threadFactory, new ThreadPoolExecutor.AbortPolicy());

        mobile = PrefsUtil.getString2(this, "ccw.name.loginPhone", "ccw.key.loginPhone");
        if (mobile != null) {
            // Keeps the first two characters and everything from index 8, so 12345678901 becomes
            // 12*****901.
            String maskedMobile = mobile.substring(0, 2) + "*****" + mobile.substring(8);
            tvText.setText("为了保障您的资金安全，请先绑定手机！\n验证码已发送至手机:" + maskedMobile + ",请按提示操作");
        }

        // 获取绑定手机交易验证码
        requestVeriCode();

    }

    private void bindClickListeners() {
        // The button is clickable only when countdown is zero or less. A value of -1 after a
        // failure, or 0 at the end of a countdown, re-enables it with blue styling; any positive
        // value greys it out.
        tvGetVeri.setClickable(!(countdown > 0));
        if (countdown <= 0) {
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_default_blue_no_solid);
            tvGetVeri.setTextColor(ThemeColors.BLUE);
        } else {
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_disabled);
            tvGetVeri.setTextColor(Color.WHITE);
        }
    }

    /**
     * 获取交易验证码
     */
    private void requestVeriCode() {
        // Disabling the button before the call stops repeated taps from sending several requests
        // while the first is pending. Every failure path below resets countdown to -1 to re-enable
        // the button.
        countdown = countdownSeconds;
        bindClickListeners();
        dataManager.sendVeriCode(mobile)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s == null) {
                            ToastUtil.show(getString(R.string.server_err));
                            countdown = -1;
                            bindClickListeners();
                        } else if (!"1".equals(s) && s.length() != 6) {
                            ToastUtil.show(getString(R.string.get_veri_code_fail));
                            countdown = -1;
                            bindClickListeners();
                        } else {
                            startCountdown();
                            ToastUtil.show(getString(R.string.get_veri_code_success));
                        }
                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        ToastUtil.show(getString(R.string.get_veri_code_fail));
                        countdown = -1;
                        bindClickListeners();
                        // The toast and reset run before the base handling, whose return value is
                        // passed through unchanged.
                        return super.handleApiError(e);
                    }

                    @Override
                    protected void handleError(int code, Throwable throwable) {
                        super.handleError(code, throwable);
                        ToastUtil.show(getString(R.string.get_veri_code_fail));
                        countdown = -1;
                        bindClickListeners();
                    }
                });
    }

    /*启动倒计时任务*/
    private void startCountdown() {
        // Each successful request queues a new task on the shared executor.
        CountDownTask countDownTask = new CountDownTask(countdownSeconds, this::postCountdown);
        executor.execute(countDownTask);
    }

    /**
     * 解绑银行卡
     */
    private void unbindCard() {
        // Only the length is checked here: "12345 " trims to 5 characters and is rejected without
        // any request.
        String code = etVeri.getText().toString().trim();
        if (veriCodeLength != code.length()) {
            ToastUtil.show("验证码格式错误");
            return;
        }
        Map<String, String> params = new HashMap<>(6);
        params.put("mobileno", mobile);
        params.put("psDeliverId", psDeliverId);
        params.put("code", code);
        params.put("cardNumber", cardNo);
        dataManager.unbindCard(params)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s == null) {
                            ToastUtil.show("解绑失败");
                            return;
                        }
                        // Only the reply "1" counts as success; it sets CardManageActivity's
                        // static needRefresh flag and closes this screen. Any other reply,
                        // including null, shows the failure toast and keeps the screen open.
                        if ("1".equals(s)) {
                            ToastUtil.show("解绑成功");
                            CardManageActivity.needRefresh = true;
                            finish();
                        } else {
                            ToastUtil.show("解绑失败");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_get_veri, R.id.tv_next, R.id.tv_veri_code_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_veri:
                requestVeriCode();
                break;
            case R.id.tv_veri_code_explain:
                // The dialog is built on first use and reused for later taps.
                if (explainDialog == null) {
                    explainDialog = new VeriCodeExplainDialog(this);
                }
                explainDialog.show();
                break;
            case R.id.tv_next:
                unbindCard();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.init(this);
        setContentView(R.layout.unbind_card_veri_m);
        getActivityComponent().inject(this);
        setActionBarVisible(true);
        setBackVisible(true);
        showTitle("交易验证码");
        ButterKnife.bind(this);
        // initInjector runs after binding because it writes to tvText and restyles tvGetVeri, and
        // it sends the first code request right away.
        initInjector();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow accepts no new tasks and interrupts a countdown already running.
        executor.shutdownNow();
        executor = null;
        // Drops any countdown message still queued, so the handler does not act after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
