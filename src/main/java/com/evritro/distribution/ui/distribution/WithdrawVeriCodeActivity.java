/*
 * Screen that confirms a withdrawal with a verification code. onCreate binds the views, then
 * initInjector reads the withdrawal details from the intent extras, shows a masked login phone,
 * disables the get-code button and starts a 60-second countdown on a one-thread executor. Each
 * countdown tick goes through CountdownListener and postCountdown to the Handler, which updates
 * the button text and re-enables the button at zero. Get-code requests a fresh charge record and
 * restarts the countdown; next submits the six-character code with the record id and amount.
 * countdownSeconds is the shared state that decides whether the button is clickable.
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
import com.evritro.distribution.model.distribution.WithdrawChargeInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.dialog.VeriCodeExplainDialog;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.CountDownTask;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.MoneyFormatter;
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

public class WithdrawVeriCodeActivity extends BaseTitleActivity {

    /**
     * Length of every countdown in seconds, and the value countdownSeconds is set to when a
     * request starts, which keeps the button disabled.
     */
    final int totalSeconds = 60;
    /**
     * Remaining seconds as last reported; any value <= 0 makes the get-code button clickable, and
     * -1 marks a failed request or the state before initInjector runs.
     */
    private int countdownSeconds = -1;

    @Inject
    Navigator navigator;

    @BindView(R.id.tv_get_veri)
    TextView tvGetVeri;

    @BindView(R.id.tv_text)
    TextView tvText;

    @BindView(R.id.et_veri)
    EditText etVeri;

    /**
     * Runs the CountDownTask instances; created in initInjector, then shut down and nulled in
     * onDestroy.
     */
    private ThreadPoolExecutor executor;
    ThreadFactory threadFactory = PlainThreadFactory.getInstance();

    /**
     * Login id sent with both requests; stays empty if no login info is stored.
     */
    private String currentId = "";
    /**
     * Charge record whose getRecordId is sent on submit; comes from the extras and is replaced by
     * each successful code request.
     */
    private WithdrawChargeInfoParser withdrawInfo;
    private int accountType;
    private long cash;
    private String cardNo = "";
    private String bankName;

    /**
     * The no-argument constructor binds the Handler to the Looper of the thread that builds the
     * activity, so handleMessage runs there; msg.what carries the remaining seconds.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownSeconds = msg.what;
            // For example, what 42 shows "42s" and leaves the button disabled; what 0 restores the
            // get-code label and re-enables the button through bindClickListeners.
            if (msg.what > 0) {
                tvGetVeri.setText(msg.what + "s");
            } else {
                tvGetVeri.setText(R.string.get_veri_code_text);
                bindClickListeners();
            }
        }
    };

    void postCountdown(int second) {
        // sendEmptyMessage only queues the value, so the countdown thread never touches views
        // itself.
        handler.sendEmptyMessage(second);
    }

    // Static bridge that lets CountdownListener reach the private postCountdown
    static void access$2500(WithdrawVeriCodeActivity activity, int second) {
        activity.postCountdown(second);
    }

    /**
     * Must run after ButterKnife.bind, since it uses tvText and tvGetVeri. Without extras the
     * fields keep their defaults: cardNo empty, bankName and withdrawInfo null, accountType and
     * cash zero.
     */
    private void initInjector() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            withdrawInfo = (WithdrawChargeInfoParser) bundle.getSerializable("info");
            accountType = bundle.getInt("type");
            cash = bundle.getLong("cash");
            cardNo = bundle.getString("cardNo");
            bankName = bundle.getString("bankName");
        }
        LoginInfoParser info = LoginInfoUtil.getLoginInfo(this);
        if (null != info) {
            currentId = info.getPsDeliverId();
        }
        // One core and one max thread with a 1024-slot queue, so countdown tasks run one after
        // another; AbortPolicy makes execute throw RejectedExecutionException when the queue is
        // full or the pool is shut down.
        executor = new ThreadPoolExecutor(1, 1, 5000L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), threadFactory, new ThreadPoolExecutor.AbortPolicy());

        String phone = PrefsUtil.getString2(this, "ccw.name.loginPhone", "ccw.key.loginPhone");
        if (phone != null) {
            // Keeps the first two characters and those from index 8 on, masking the rest:
            // 12345678901 becomes 12*****901. A stored value shorter than 8 characters makes
            // substring throw.
            String phone2 = phone.substring(0, 2) + "*****" + phone.substring(8);
            String msg = "为了保障您的资金安全，请先绑定手机！\n验证码已发送至手机:"+phone2+",请按提示操作";
            tvText.setText(msg);
        }
        // The first countdown starts without a request, with the button disabled for its whole
        // length.
        countdownSeconds = totalSeconds;
        bindClickListeners();
        startCountdown();
    }

    /**
     * Sets only the get-code button's state from countdownSeconds: clickable with a blue outline
     * and blue text when it is <= 0, otherwise unclickable with the disabled background and white
     * text.
     */
    private void bindClickListeners() {
        tvGetVeri.setClickable(countdownSeconds <= 0);
        if (countdownSeconds <= 0){
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_default_blue_no_solid);
            tvGetVeri.setTextColor(ThemeColors.blue);
        }else {
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_disabled);
            tvGetVeri.setTextColor(Color.WHITE);
        }
    }

    private void requestVeriCode() {
        // Disabling the button before the network call keeps repeat taps from sending more
        // requests while one is pending.
        countdownSeconds = totalSeconds;
        bindClickListeners();

        // The fee in cents from MoneyFormatter is sent with the amount, and the same value is sent
        // again as poundage on submit. bindUntilEvent(DESTROY) ends the subscription when the
        // activity is destroyed, and withLoading shows the loading state while the call runs.
        dataManager.getWithdrawCharge(currentId, accountType, cardNo, cash, MoneyFormatter.calculateFeeCents(cash))
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this)).subscribe(new ErrorObserver(this) {
            public void onChargeInfo(WithdrawChargeInfoParser info) {
                super.onNext(info);
                // A null charge record is treated as a server error: resetting countdownSeconds to
                // -1 re-enables the button.
                if (info == null) {
                    ToastUtil.showShort(getString(R.string.server_err));
                    countdownSeconds = -1;
                    bindClickListeners();
                } else {
                    // Stores the new record so submitWithdraw sends its id, then queues a new
                    // countdown task, which runs once the executor's thread is free.
                    withdrawInfo = info;
                    startCountdown();
                    ToastUtil.showShort(getString(R.string.get_veri_code_success));
                }
            }

            @Override
            protected boolean handleApiError(ApiException apiErr) {
                // Resets the button before deferring to the base handling, whose return value is
                // passed on.
                ToastUtil.showShort(getString(R.string.get_veri_code_fail));
                countdownSeconds = -1;
                bindClickListeners();
                return super.handleApiError(apiErr);
            }

            @Override
            protected void handleError(int code, Throwable t) {
                super.handleError(code, t);
                ToastUtil.showShort(getString(R.string.get_veri_code_fail));
                countdownSeconds = -1;
                bindClickListeners();
            }

            @Override
            public void onNext(Object o) {
                // ErrorObserver delivers Object, so onNext casts and routes to onChargeInfo; a
                // value that is not a WithdrawChargeInfoParser throws ClassCastException.
                onChargeInfo((WithdrawChargeInfoParser) o);
            }

        });
    }

    private void startCountdown() {
        // Each call builds a new CountDownTask from totalSeconds; a task submitted while another
        // is running waits in the executor's queue.
        CountDownTask task = new CountDownTask(totalSeconds, CountdownListener.create(this));
        executor.execute(task);
    }

    private void submitWithdraw(){
        String veri = etVeri.getText().toString().trim();
        // Only a trimmed code of exactly six characters is sent; anything else shows a toast and
        // returns before any request.
        if (6 != veri.length()){
            ToastUtil.showShort("验证码格式错误");
            return;
        }
        Map<String, String> params = new HashMap<>(6);
        params.put("accountType", String.valueOf(accountType));
        params.put("cash", String.valueOf(cash));
        params.put("poundage", String.valueOf(MoneyFormatter.calculateFeeCents(cash)));//手续费
        params.put("currentId", currentId);
        // withdrawInfo must be non-null here, from the extras or a successful code request, or
        // getRecordId throws NullPointerException.
        params.put("recordId", String.valueOf(withdrawInfo.getRecordId()));
        params.put("thirdNo", cardNo);
        params.put("code", veri);


        dataManager.withdraw(params)
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this)).subscribe(new ErrorObserver(this) {
            public void handleResult(String result) {
                super.onNext(result);
                // The null check comes first because switching on a null String throws
                // NullPointerException.
                if (result == null){
                    ToastUtil.showShort("提现失败");
                }else {
                    // Result "2" flags MyAccountActivity for refresh, opens the success screen
                    // with the amount and bank name, and finishes this screen; "1" and "3" only
                    // show a toast, and any other value does nothing.
                    switch (result){
                        case "1":
                            ToastUtil.showShort("超过了提现额度");
                            break;
                        case "2":
                            MyAccountActivity.needRefresh = true;
                            navigator.openWithdrawSuccess(cash, bankName);
                            finish();
                            break;
                        case "3":
                            ToastUtil.showShort("提现失败");
                            break;
                    }
                }
            }

            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }
        });

    }

    @OnClick({R.id.tv_get_veri, R.id.tv_next, R.id.tv_veri_code_explain})
    public void onClick(View view) {
        // All three bound views route here; the view id picks get-code, submit, or the explain
        // dialog.
        switch (view.getId()) {
            case R.id.tv_get_veri:
                requestVeriCode();
                break;
            case R.id.tv_next:
                submitWithdraw();
                break;
            case R.id.tv_veri_code_explain:
                // The dialog is built on first use and reused for later taps.
                if (explainDialog == null){
                    explainDialog = new VeriCodeExplainDialog(this);
                }
                explainDialog.show();
                break;
        }
    }

    private VeriCodeExplainDialog explainDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_withdraw_veri_m);
        getActivityComponent().inject(this);
        setActionBarVisible(true);
        setBackVisible(true);
        showTitle("交易验证码");
        // bind must follow setContentView so the views exist, and initInjector must follow bind
        // because it writes to them.
        ButterKnife.bind(this);
        initInjector();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow() refuses new tasks, drops queued ones and interrupts the running countdown.
        executor.shutdownNow();
        // Drops the queued countdown messages so handleMessage does not update views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        executor = null;
        super.onDestroy();
    }

}
