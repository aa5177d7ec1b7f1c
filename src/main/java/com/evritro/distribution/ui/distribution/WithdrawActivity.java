/*
 * Lets the user withdraw their cashable balance to a bank card. onCreate binds views and injects
 * dependencies, initView reads the user and withdraw type and wires a debounced amount watcher,
 * and loadCashInfo fetches the balance and the default card. Typed amounts are checked 800 ms
 * after typing stops, which updates the balance hint and the charge row; submitWithdraw validates
 * again, requests the charge from the server and hands the result to the verification-code screen.
 * cashInfo stays null until that fetch succeeds, and the amount paths return early until then.
 * Amounts sent on are in fen, 100 per yuan, as the submit code's multiplication shows.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.distribution.CardParser;
import com.evritro.distribution.model.distribution.CashInfoParser;
import com.evritro.distribution.model.distribution.WithdrawChargeInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.dialog.SelectCardDialog;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.MoneyFormatter;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import java.util.List;

import javax.inject.Inject;

public class WithdrawActivity extends BaseTitleActivity {

    @BindView(R.id.layout_root) RootFrameLayout root;
    @BindView(R.id.iv_logo) ImageView ivLogo;
    @BindView(R.id.tv_bank_name) TextView tvBankName;
    @BindView(R.id.tv_balance) TextView tvBalance;
    @BindView(R.id.et_money) EditText etMoney;
    @BindView(R.id.ll_charge) LinearLayout llCharge;
    @BindView(R.id.tv_charge) TextView tvCharge;
    @Inject Navigator navigator;

    /**
     * Taken from the stored login info; loadCashInfo refuses to call the server while it is empty.
     */
    private String deliverId = null;
    private CashInfoParser cashInfo;
    /**
     * Read from the "type" extra. It stays 0 without extras and becomes -1 when the extra is
     * missing, and loadCashInfo rejects both; 1 selects the balance-exceeded wording in
     * updateBalanceHint.
     */
    private int withdrawType;

    SelectCardDialog cardDialog;
    /**
     * Filled by the first card fetch; selectedCardIndex indexes into this list.
     */
    List<CardParser> cards;
    String balanceText;
    /**
     * Latest text from the amount field, read by amountRunnable when the debounce delay ends.
     */
    private String inputAmount = "";
    private Handler handler = new Handler();
    private Runnable amountRunnable = new Runnable() {
        @Override
        public void run() {
            checkAmount(inputAmount);
        }
    };

    /**
     * Compile-time constants, so they can serve as case labels in updateBalanceHint.
     */
    final int stateNormal = 1;
    final int stateExceed = 2;
    final int stateBelowMin = 3;
    double amountYuan = 0d;
    /**
     * Fen amount of the last submitted withdrawal, passed on to the verification screen.
     */
    long amountFen = 0;
    private String selectedCardNumber = "";
    /**
     * -1 means no card was picked in the dialog, so the default card from cashInfo is used.
     */
    int selectedCardIndex = -1;

    private void showCharge(long amount){
        // A negative amount hides the charge row; the text is still set from the formatted value.
        if(amount < 0){
            llCharge.setVisibility(View.GONE);
        }else{
            llCharge.setVisibility(View.VISIBLE);
        }
        String charge = MoneyFormatter.formatCharge(amount);
        Logger.log("tag","------------"+charge);
        tvCharge.setText("￥" + charge);
    }

    private void showCashInfo(CashInfoParser cashInfo){
        // These go into static fields of MoneyFormatter, so they are shared with every other user
        // of that class.
        MoneyFormatter.permille = cashInfo.getPermille();
        MoneyFormatter.limit = cashInfo.getLimit();
        this.cashInfo = cashInfo;
        tvBankName.setText(cashInfo.getBankName() + "(" + cashInfo.getFourCardNumber() + ")");
        ImageUtil.loadImage(this, cashInfo.getBankIcon(), ivLogo, true);
        // Cached because updateBalanceHint rebuilds the normal hint from it whenever the amount
        // returns to a valid range.
        balanceText = MoneyFormatter.formatMoney(cashInfo.getCashable());
        updateBalanceHint(stateNormal);
    }

    private void handleWithdrawResult(WithdrawChargeInfoParser result){
        // A null parser keeps the user here with a toast; otherwise this screen finishes, so Back
        // from the verification screen does not return to it.
        if(result == null){
            ToastUtil.show("服务器异常，请稍后再试");
        }else{
            navigator.openWithdrawVeriCode(result, withdrawType, amountFen, selectedCardNumber, tvBankName.getText().toString());
            finish();
        }
    }

    private void checkAmount(String amount){
        // Nothing is checked before cash info arrives or for empty text.
        if(cashInfo == null || TextUtils.isEmpty(amount)) return;
        // An entry such as "12." is unfinished, so the hint and charge row keep their previous
        // state.
        String lastTxt = amount.substring(amount.length() -1);
        //以小数点结尾则直接return
        if(".".equals(lastTxt)){
            return;
        }
        long amountFen;
        try {
            amountFen = MoneyFormatter.toFen(amount);
            // 1000 fen is 10 yuan, the same minimum submitWithdraw enforces; at or above it the
            // amount is compared with the cashable balance, which is also in fen.
            if(amountFen >= 1000L){
                if(amountFen <= cashInfo.getCashable()){
                    updateBalanceHint(stateNormal);
                }else{
                    updateBalanceHint(stateExceed);
                }
            }else{
                updateBalanceHint(stateBelowMin);
            }
            // Zero becomes -1 so an amount such as "0" hides the charge row instead of showing a
            // zero charge.
            if(0 == amountFen){
                amountFen = -1;
            }
            showCharge(amountFen);
        } catch (Exception e){
            e.printStackTrace();
            amountFen = -1;
            showCharge(amountFen);
        }
    }

    private void initView() {
        LoginInfoParser userInfo = LoginInfoUtil.getLoginInfo(this);
        if (userInfo != null) {
            deliverId = userInfo.getPsDeliverId();
        }
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            withdrawType = bundle.getInt("type", -1);
        }
        // Retrying from the error layout reruns the same cash-info request.
        stateLayoutManager = stateLayoutManager.newBuilder(this)
                .setOnRetryListener(() -> loadCashInfo()).build();   //重试回调
        stateLayoutManager.attachTo(root);
        ImageUtil.init(this);

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change cancels the pending check, so only the text present 800 ms after the
                // last change is checked.
                if(amountRunnable != null){
                    handler.removeCallbacks(amountRunnable);
                }
                inputAmount = editable.toString();
                //停止输入800ms后再校验金额
                if(!TextUtils.isEmpty(inputAmount)){
                    handler.postDelayed(amountRunnable, 800);

                }
            }
        });

        // The charge row starts hidden until a valid amount has been checked.
        showCharge(-1);
    }

    final void loadCashInfo() {
        if(TextUtils.isEmpty(deliverId) || withdrawType <= 0){
            ToastUtil.show("数据异常");
            return;
        }
        // Bound to the DESTROY lifecycle event so no result reaches a destroyed screen.
        dataManager.getCashInfo(deliverId, withdrawType)
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withStateLayout(stateLayoutManager))
                .subscribe(new ErrorObserver<CashInfoParser>(this) {
                    @Override
                    public void onNext(CashInfoParser cashInfo) {
                        super.onNext(cashInfo);
                        showCashInfo(cashInfo);
                    }
                });
    }

    @OnClick({R.id.tv_next, R.id.ll_select_card, R.id.tv_all_withdraw})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                submitWithdraw();
                break;

            case R.id.ll_select_card:
                showCardSelector();
                break;

            case R.id.tv_all_withdraw:
                // Ignored before cash info loads.
                if(cashInfo == null) break;
                String amount = MoneyFormatter.formatMoney(cashInfo.getCashable());
                // Setting the text fires the TextWatcher, so the full amount goes through the same
                // debounced check.
                etMoney.setText(amount);
                break;
        }
    }

    private void submitWithdraw(){
        // cashable is in fen, as the comparison with amountYuan * 100 below shows.
        if(cashInfo == null || cashInfo.getCashable() <= 0){
            ToastUtil.show("您的余额为0，不能进行提现操作");
            return;
        }
        try {
            // Parsing fails for empty or non-numeric text; a zero or negative value is turned into
            // an exception so both cases share one toast.
            amountYuan = Double.parseDouble(etMoney.getText().toString());
            if(amountYuan <= 0d){
                throw new Exception("金额不能为0");
            }
        } catch (Exception e) {
            ToastUtil.show("请输入正确的金额");
            return;
        }
        if(amountYuan < 10){
            ToastUtil.show("提现金额不得少于10元");
            return;
        }
        // Example: entering 12.5 gives 1250 fen, which is rejected when cashable is 1249 or less.
        if(amountYuan * 100 > cashInfo.getCashable()){
            ToastUtil.show("提现的金额不能大于" + MoneyFormatter.formatMoney(cashInfo.getCashable()) + "元");
            return;
        }

        String cardNumber;
        // The default card from cashInfo is used unless a card was picked from a loaded list.
        if(selectedCardIndex < 0 || cards == null || cards.size() == 0){
            cardNumber = cashInfo.getCardNumber();
        }else{
            cardNumber = cards.get(selectedCardIndex).getCardNumber();
        }
        selectedCardNumber = cardNumber;
        // Math.round absorbs floating error, so 12.34 yields 1234 fen even if the product lands
        // slightly below it.
        amountFen = Math.round(amountYuan * 100);
        // The charge is computed locally from the fen amount and sent along with it.
        dataManager.getWithdrawCharge(deliverId, withdrawType, cardNumber, amountFen, MoneyFormatter.getCharge(amountFen))
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<WithdrawChargeInfoParser>(this) {
                    @Override
                    public void onNext(WithdrawChargeInfoParser parser) {
                        super.onNext(parser);
                        handleWithdrawResult(parser);
                        Logger.log("tag","--------------------------");
                    }
                });
    }

    private void showCardSelector(){
        // The first call fetches the cards and builds the dialog; later calls reuse both.
        if(cards == null || cards.size() == 0){
            dataManager.getCards(deliverId)
                    .compose(bindUntilEvent(LifeCycle.DESTROY))
                    .compose(ObservableTransformers.withLoading(this))
                    .subscribe(new ErrorObserver<List<CardParser>>(this) {
                        @Override
                        public void onNext(List<CardParser> parsers) {
                            super.onNext(parsers);
                            cards = parsers;
                            if(cardDialog == null){
                                cardDialog = new SelectCardDialog(WithdrawActivity.this);
                            }
                            cardDialog.setCards(parsers);
                            cardDialog.setOnItemSelectListener(new SelectCardDialog.OnCardSelectListener() {
                                @Override
                                public void selectCard(int position, CardParser card) {
                                    // Re-selecting the current card does nothing; a new card
                                    // updates the label and logo, and handleWithdrawResult later
                                    // passes that label on.
                                    if(position != selectedCardIndex){
                                        tvBankName.setText(card.getBankName() + "(" + card.getFourCardNumber() + ")");
                                        ImageUtil.loadImage(WithdrawActivity.this, card.getBankIcon(), ivLogo, true);
                                        selectedCardIndex = position;
                                    }
                                }
                            });
                            cardDialog.show();
                        }
                    });
        }else{
            cardDialog.show();
        }
    }

    /**
     * Unknown states leave the hint unchanged.
     */
    public void updateBalanceHint(int state) {
        switch (state) {
            case stateNormal:
                tvBalance.setTextColor(ThemeColors.normalColor);
                tvBalance.setText("可提现余额：" + balanceText + "元");
                break;
            case stateExceed:
                tvBalance.setTextColor(ThemeColors.warningColor);
                // Type 1 gets the balance-exceeded message, other types the monthly-limit message.
                tvBalance.setText(1 == withdrawType
                        ? "输入金额超过账户可提现金额"
                        : "累计提现金额超出月度累计限额");
                break;
            case stateBelowMin:
                tvBalance.setTextColor(ThemeColors.warningColor);
                tvBalance.setText("提现金额不得少于10元");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.init(this);
        setContentView(R.layout.activity_withdraw_m);
        getActivityComponent().inject(this);
        showTitle("提现");
        setActionBarVisible(true);
        setBackVisible(true);
        ButterKnife.bind(this);
        // Views are bound before initView touches them, injection precedes any use of navigator,
        // and initView sets deliverId and withdrawType before loadCashInfo checks them.
        initView();
        loadCashInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending amount check so it cannot run after the screen is gone.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
