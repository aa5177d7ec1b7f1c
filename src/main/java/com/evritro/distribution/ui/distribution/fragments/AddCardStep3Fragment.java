/*
 * Runs the last step of adding a bank card: it shows the masked reserve phone, runs a 60-second
 * resend countdown, requests a new SMS code and submits the entered code to bind the card. Card
 * details come from the shared AddCardActivity.cardInfo. A successful code request writes its
 * transDate and tranceNum back there, and the bind call sends them. The countdown runs on a
 * single-thread executor whose ticks are posted to a Handler, which updates secondsLeft and the
 * button label. onViewCreated must build the executor before initPage or a tap starts a countdown.
 */
package com.evritro.distribution.ui.distribution.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evritro.distribution.model.distribution.CardInfoParser;
import com.evritro.distribution.model.distribution.GetCodeResultParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.dialog.VeriCodeExplainDialog;
import com.evritro.distribution.ui.distribution.AddCardActivity;
import com.evritro.distribution.ui.distribution.CardManageActivity;
import com.evritro.distribution.utils.common.CountDownTask;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AddCardStep3Fragment extends BasePageFragment {
    @BindView(R.id.tv_get_veri)
    TextView tvGetVeri;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.et_veri)
    EditText etVeri;

    private VeriCodeExplainDialog explainDialog;
    /**
     * Seconds left before the get-code button is usable again. -1 means idle, any value at or
     * below zero leaves the button enabled, and each countdown tick overwrites it.
     */
    private int secondsLeft = -1;
    final int COUNTDOWN_SECONDS = 60;
    /**
     * One core thread, one max thread and a 1024-slot queue, so a second countdown waits behind a
     * running one instead of ticking in parallel. AbortPolicy throws RejectedExecutionException
     * once the queue is full or after shutdown. It is created in initInjector and nulled in
     * onDestroy.
     */
    private ThreadPoolExecutor executor;
    ThreadFactory threadFactory = runnable -> new Thread(runnable);

    private CountDownTask countDownTask;
    /**
     * Exact length a trimmed code must have before bindBankCard sends it.
     */
    private int codeLength = 6;
    /**
     * Stays empty when no login info is stored, and is then sent as-is in both requests.
     */
    private String psDeliverId = "";

    /**
     * Set by handleBindResult and cleared on each bind subscription, so onComplete can tell
     * whether any result arrived.
     */
    boolean bindDone = false;

    /**
     * Runs from doOnSubscribe, before the bind request emits, so a value left over from an earlier
     * attempt cannot hide a missing result.
     */
    void onBindSubscribe(io.reactivex.disposables.Disposable disposable) throws Exception {

        bindDone = false;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * msg.what carries the seconds remaining from each countdown tick.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroy the executor is null, so late ticks no longer touch the view.
            if (executor == null) {
                return;
            }
            secondsLeft = msg.what;
            // For example, a tick of 42 shows "42s", while a tick of 0 restores the label and
            // re-enables the button through updateVeriButton.
            if (msg.what > 0) {
                tvGetVeri.setText(msg.what + "s");
            } else {
                tvGetVeri.setText(R.string.get_veri_code_text);
                updateVeriButton();
            }
        }
    };

    /**
     * Called from the countdown thread. Only the message crosses threads, and the view is updated
     * later in handleMessage.
     */
    void sendCountdownMessage(int seconds) {
        handler.sendEmptyMessage(seconds);
    }

    private void initInjector() {
        LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(getContext());
        if (loginInfoParser != null) {
            psDeliverId = loginInfoParser.getPsDeliverId();
        }
        executor = new ThreadPoolExecutor(1, 1, 5000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), threadFactory, new ThreadPoolExecutor.AbortPolicy());
    }

    private void updateVeriButton() {
        // Clickable and styled as enabled exactly when secondsLeft is zero or below, so the button
        // state always follows that field.
        tvGetVeri.setClickable(secondsLeft <= 0);
        if (secondsLeft <= 0) {
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_default_blue_no_solid);
            tvGetVeri.setTextColor(ThemeColors.ENABLED_TEXT);
        } else {
            tvGetVeri.setBackgroundResource(R.drawable.button_bg_disabled);
            tvGetVeri.setTextColor(0xffffffff);
        }
    }

    private void requestVeriCode() {
        // Locks the button before the request is sent so repeated taps cannot fire a second
        // request. Each failure path below sets -1 and unlocks it again.
        secondsLeft = COUNTDOWN_SECONDS;
        updateVeriButton();
        Map<String, String> params = new HashMap<>(5);
        // Every value except psDeliverId comes from the bank card held in the shared cardInfo,
        // which earlier steps filled.
        params.put("cardNumber", AddCardActivity.cardInfo.getBankCardVO().getCardNumber());
        params.put("idCard", AddCardActivity.cardInfo.getBankCardVO().getIdCard());
        params.put("mobileno", AddCardActivity.cardInfo.getBankCardVO().getReserveMobile());
        params.put("psDeliverId", psDeliverId);
        params.put("realname", AddCardActivity.cardInfo.getBankCardVO().getOwner());
        // The first transformer ties the request to the host activity's DESTROY event and the
        // second adds the loading behaviour. The cast requires the host to be a BaseActivity.
        dataManager.requestCode(params)
                .compose(((BaseActivity)getActivity()).bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.<GetCodeResultParser>withLoading(getContext()))
                .subscribe(new ErrorObserver<GetCodeResultParser>(getContext()) {
                    @Override
                    public void onNext(GetCodeResultParser result) {
                        handleResult(result);
                    }

                    private void handleResult(GetCodeResultParser result) {
                        // super.onNext runs first so the base observer sees every result. A null
                        // result is treated like a failure and unlocks the button.
                        super.onNext(result);
                        if (null == result){
                            ToastUtil.show(getString(R.string.server_err));
                            secondsLeft = -1;
                            updateVeriButton();
                        } else {
                            startCountdown();
                            ToastUtil.show(getString(R.string.get_veri_code_success));
                            // Saves the server's transaction date and number into cardInfo, and
                            // bindBankCard later sends both with the code.
                            AddCardActivity.cardInfo.setTransDate(result.transDate);
                            AddCardActivity.cardInfo.setTranceNum(result.tranceNum);
                        }
                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        ToastUtil.show(getString(R.string.get_veri_code_fail));
                        secondsLeft = -1;
                        updateVeriButton();
                        // The base handler's return value is passed through unchanged after the
                        // toast.
                        return super.handleApiError(e);
                    }

                    @Override
                    protected void handleError(int code, Throwable e) {
                        super.handleError(code, e);
                        ToastUtil.show(getString(R.string.get_veri_code_fail));
                        secondsLeft = -1;
                        updateVeriButton();
                    }
                });
    }

    private void startCountdown() {
        // Each tick from CountDownTask is forwarded as a Handler message. The executor must
        // already exist, so this cannot run before initInjector.
        countDownTask = new CountDownTask(COUNTDOWN_SECONDS, seconds -> sendCountdownMessage(seconds));
        executor.execute(countDownTask);
    }

    private void bindBankCard() {
        String veriCode = etVeri.getText().toString().trim();
        // For example, " 12345 " trims to five characters and is refused with a toast, and no
        // request is sent.
        if (codeLength != veriCode.length()) {
            ToastUtil.show("验证码格式错误");
            return;
        }
        CardInfoParser cardInfoParser = new CardInfoParser();
        cardInfoParser.setCode(veriCode);
        cardInfoParser.setType(1);
        cardInfoParser.setAnBankCard(AddCardActivity.cardInfo.getBankCardVO());
        Map<String, String> params = new HashMap<>(6);
        // Sends type "1" along with whatever tranceNum and transDate cardInfo holds at this
        // moment.
        params.put("code", veriCode);
        params.put("mobileno", AddCardActivity.cardInfo.getBankCardVO().getReserveMobile());
        params.put("psDeliverId", psDeliverId);
        params.put("tranceNum", AddCardActivity.cardInfo.getTranceNum());
        params.put("transDate", AddCardActivity.cardInfo.getTransDate());
        params.put("type", "1");
        // One result gives one toast. A false or null value toasts in handleBindResult, and a
        // stream that completes without any value toasts in onComplete.
        dataManager.bindBankCard(params)
                .compose(((BaseActivity)getActivity()).bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.<Boolean>withLoading(getContext()))
                .doOnSubscribe(disposable -> onBindSubscribe(disposable))
                .subscribe(new ErrorObserver<Boolean>(getContext()) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        handleBindResult(result);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // bindDone is still false here only when the stream completed without
                        // emitting a value.
                        if(!bindDone){
                            ToastUtil.show("绑定银行卡失败");
                        }
                    }

                    private void handleBindResult(Boolean result) {
                        bindDone = true;
                        // A null or false result keeps the user on this page. A true result marks
                        // the card list for refresh, returns RESULT_OK to the caller and closes
                        // the activity.
                        if (null == result || !result){
                            ToastUtil.show("绑定银行卡失败");
                        } else {
                            ToastUtil.show("绑定银行卡成功");
                            CardManageActivity.needRefresh = true;
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // shutdownNow stops new countdowns and interrupts one already running; queued ticks are dropped.
        executor.shutdownNow();
        executor = null;
        // Drops pending tick messages so none is delivered after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with no parent, and the inflater argument is not used.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_card_step3_m, null);
    }

    @Override
    public void initPage(final Bundle savedInstanceState) {
        String mobile = AddCardActivity.cardInfo.getBankCardVO().getReserveMobile();
        // Only an 11-character number is masked and starts the countdown, and any other length
        // leaves the prompt text and button unchanged. For example, "12345678901" becomes
        // "123*****901", which keeps indices 0-2 and 8-10.
        if (mobile.length() == 11) {
            String earth = mobile.substring(0, 3);
            for (int i = 0; i < 5; i++) {
                earth += "*";
            }
            earth += mobile.substring(8, 11);
            tvText.setText("绑定银行卡需要短信确认，验证码已发送至手机:\n" + earth + ",请按提示操作");
            // The prompt says a code was already sent, so the resend button starts locked for the
            // full 60 seconds.
            secondsLeft = COUNTDOWN_SECONDS;
            updateVeriButton();
            startCountdown();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection and view binding run before initInjector, which reads login info and builds
        // the executor that every countdown uses.
        getFragmentComponent().inject(this);
        ButterKnife.bind(this, view);
        initInjector();
    }

    @OnClick({R.id.tv_get_veri, R.id.tv_next, R.id.tv_veri_code_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_veri:
                requestVeriCode();
                break;
            case R.id.tv_next:
                bindBankCard();
                break;
            case R.id.tv_veri_code_explain:
                // Built on the first tap and reused afterwards.
                if (null == explainDialog) {
                    explainDialog = new VeriCodeExplainDialog(getContext());
                }
                explainDialog.show();
                break;
        }
    }


}
