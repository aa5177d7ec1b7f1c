/*
 * Second step of adding a bank card: it shows the bank and card name, owner, ID number and phone
 * from AddCardActivity's static cardInfo, and lets the user edit them and tick the protocol box.
 * initInjector reads the login info for the deliverer id, validates the fields and builds the
 * request map. On a non-null reply it writes the entered values and the returned transaction
 * number and date back into cardInfo before the activity moves to step 2. The static realNameFlag
 * decides both whether the ID row is shown and whether the ID number is validated and sent.
 */
package com.evritro.distribution.ui.distribution.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evritro.distribution.model.distribution.BankCard;
import com.evritro.distribution.model.distribution.CheckCardInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.dialog.PhoneExplainDialog;
import com.evritro.distribution.ui.distribution.AddCardActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class AddCardStep2Fragment extends BasePageFragment {

    @BindView(R.id.iv_agree_pro)
    ImageView ivAgreePro;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_identify_no)
    EditText etIdentifyNo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_identify)
    LinearLayout llIdentify;

    @Inject
    Navigator navigator;

    /**
     * Toggled by the checkbox image; submission is blocked while it is false.
     */
    private boolean agreedProtocol = false;
    /**
     * Created on the first tap and reused on later taps.
     */
    private PhoneExplainDialog phoneExplainDialog;

    @Override
    public void initPage(Bundle savedInstanceState) {
        BankCard bankCard = AddCardActivity.cardInfo.getBankCardVO();
        tvCardType.setText(bankCard.getBankName() + " " + bankCard.getCardName());
        etName.setText(bankCard.getOwner());
        etIdentifyNo.setText(bankCard.getIdCard());
        etPhone.setText(bankCard.getReserveMobile());
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_agree_pro:
                agreedProtocol = !agreedProtocol;
                ivAgreePro.setImageResource(agreedProtocol ? R.drawable.login_select_s : R.drawable.login_select_n);
                break;
            case R.id.tv_protocol:
                navigator.openWebView("绿园协议",
                        "https://mixed.market.example/deliver/agreement/account_intro.html", false);
                break;
            case R.id.tv_next:
                // Submit path: the validation and the request both happen in initInjector.
                initInjector();
                break;
            case R.id.iv_phone_explain:
                if (phoneExplainDialog == null) {
                    phoneExplainDialog = new PhoneExplainDialog(getContext());
                }
                phoneExplainDialog.show();
                break;
        }
    }

    private void initInjector() {
        LoginInfoParser parser = LoginInfoUtil.getLoginInfo(getContext());
        // Without saved login info the tap does nothing and shows no message.
        if (parser == null) {
            return;
        }
        String deliverId = parser.getPsDeliverId();
            final String owner = etName.getText().toString().trim();
        final String identifyNo = etIdentifyNo.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();

        // The owner must be one or more CJK ideographs or Latin letters, so a name containing a
        // space, digit or punctuation is rejected.
        if (!Pattern.matches("^[\\u4E00-\\u9FA5A-Za-z]+$", owner)) {
            ToastUtil.showOn(getActivity(), "请填写真实姓名");
            return;
        }
        // The ID must be 15 digits, 18 digits, or 17 digits ending in X or x, but this check
        // blocks submission only when realNameFlag is "0"; for any other flag the value passes.
        if (!Pattern.matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", identifyNo) && "0".equals(AddCardActivity.realNameFlag)) {
            ToastUtil.showOn(getActivity(), "请填写18位身份证号码");
            return;
        }
        // Only the length is checked, so any 11 characters pass.
        if (11 != phone.length()) {
            ToastUtil.showOn(getActivity(), "请输入正确的手机号码");
            return;
        }

        if (!agreedProtocol) {
            ToastUtil.showOn(getActivity(), "请先同意绿园协议");
            return;
        }

        // These keys are what checkCardInfo receives. idCard is added only when realNameFlag is
        // "0", so the map holds seven or eight entries.
        Map<String, String> params = new HashMap<>(5);
        params.put("bankName", AddCardActivity.cardInfo.getBankCardVO().getBankName());
        params.put("cardName", AddCardActivity.cardInfo.getBankCardVO().getCardName());
        params.put("cardNumber", AddCardActivity.cardInfo.getBankCardVO().getCardNumber());
        params.put("cardType", String.valueOf(AddCardActivity.cardInfo.getBankCardVO().getCardType()));
        if ("0".equals(AddCardActivity.realNameFlag)) {
            params.put("idCard", identifyNo);
        }
        params.put("owner", owner);
        params.put("psDeliverId", deliverId);
        params.put("reserveMobile", phone);
        dataManager.checkCardInfo(params)
                .compose(((BaseActivity)getActivity()).bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(getContext()))
                .subscribe(new ErrorObserver<CheckCardInfoParser>(getContext()){
                    @Override
                    public void onNext(CheckCardInfoParser o) {
                        super.onNext(o);
                        // A null reply counts as failure and leaves cardInfo unchanged.
                        if (o == null){
                            ToastUtil.show("验证失败");
                        }else {
                            // Values are copied into the shared card only after the server accepts
                            // them, including identifyNo even when it was not sent.
                            BankCard bankCard = AddCardActivity.cardInfo.getBankCardVO();
                            bankCard.setReserveMobile(phone);
                            bankCard.setOwner(owner);
                            bankCard.setIdCard(identifyNo);
                            bankCard.setPsDeliverId(deliverId);
                            AddCardActivity.cardInfo.setTranceNum(o.tranceNum);
                            AddCardActivity.cardInfo.setTransDate(o.transDate);
                            ((AddCardActivity)getActivity()).goToStep(2);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_card_step2_m, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getFragmentComponent().inject(this);
        ButterKnife.bind(this, view);
        // The ID row is hidden only when realNameFlag is "1"; any other value keeps it visible.
        llIdentify.setVisibility("1".equals(AddCardActivity.realNameFlag) ? View.GONE : View.VISIBLE);
    }

}
