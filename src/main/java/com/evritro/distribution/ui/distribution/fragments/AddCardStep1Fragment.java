/*
 * First step of adding a bank card: it shows the card number held in AddCardActivity's static
 * cardInfo, checks the entered number's length and asks the server to verify it. If the result
 * carries no rejection reason, the returned parser replaces cardInfo, which the next step reads,
 * and the activity moves to step 1; otherwise the reason is shown. The request is tied to the
 * activity's destroy lifecycle and runs behind a loading indicator.
 */
package com.evritro.distribution.ui.distribution.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.distribution.VeriCardInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.distribution.AddCardActivity;
import com.evritro.distribution.utils.common.ToastUtil;

public class AddCardStep1Fragment extends BasePageFragment {

    @BindView(R.id.et_card_no)
    EditText etCardNo;

    /**
     * Set when a result arrives in onNext and cleared in onComplete, so onComplete can tell
     * whether the stream finished without any result.
     */
    boolean verified;

    @Override
    public void initPage(Bundle savedInstanceState) {
        etCardNo.setText(AddCardActivity.cardInfo.getBankCardVO().getCardNumber());
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String cardNo = etCardNo.getText().toString().trim();
                // Length is checked after trimming: 15 characters are rejected and 16 or more go
                // to the server. No other format check is made here.
                if (cardNo.length() < 16){
                    ToastUtil.show("请输入至少16位的银行卡号");
                    return;
                }
                verifyCardNumber(cardNo);
                break;
        }
    }

    private void verifyCardNumber(String cardNo){
        dataManager.verifyCardInfo(cardNo)
                .compose(((BaseActivity)getActivity()).bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(getContext()))
                .subscribe(new ErrorObserver<VeriCardInfoParser>(getContext()){
                    @Override
                    public void onNext(VeriCardInfoParser veriCardInfoParser) {
                        super.onNext(veriCardInfoParser);
                        // A null rejection reason means the card passed. Only then is the shared
                        // cardInfo replaced, so a rejected card leaves the earlier data in place.
                        if (veriCardInfoParser.getReseanVO() == null){
                            AddCardActivity.cardInfo = veriCardInfoParser;
                            ((AddCardActivity)getActivity()).goToStep(1);
                        }else {
                            ToastUtil.show(veriCardInfoParser.getReseanVO().getReason());
                        }
                        verified = true;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Shows a generic failure when the stream completed with no onNext.
                        // Resetting the flag readies it for the next request.
                        if (!verified){
                            ToastUtil.show("校验银行卡失败");
                        }
                        verified = false;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the root view's layout parameters from the XML are not
        // resolved against the container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_card_step1_m, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs first, then the views are bound, both once the view exists.
        getFragmentComponent().inject(this);
        ButterKnife.bind(this,view);
    }
}
