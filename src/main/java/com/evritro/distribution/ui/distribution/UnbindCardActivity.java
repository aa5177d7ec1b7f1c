/*
 * Shows the bank card to be unbound and, when the unbind button is tapped, moves on to the
 * verification-code step. onCreate inflates the layout, injects the navigator and binds the views.
 * It then calls initInjector, which fills those views from the serialized CardParser passed under
 * the "card" extra. A tap on tv_unbind reaches onClick, which calls bindClickListeners to hand the
 * full card number to the navigator and close this screen.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.model.distribution.CardParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import javax.inject.Inject;

/**
 * 解绑银行卡
 */

public class UnbindCardActivity extends BaseTitleActivity {

    @BindView(R.id.tv_card_no)
    TextView tvCardNo;

    @BindView(R.id.tv_card_name)
    TextView tvCardName;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @Inject
    Navigator navigator;

    String psDeliverId = "";
    CardParser card;

    /**
     * Reads the logged-in delivery id, then shows only the card's last four digits behind a fixed
     * mask, so 1234 becomes "**** **** **** 1234". With no extras or no card, the views keep their
     * layout defaults.
     */
    private void initInjector() {
        LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(this);
        if (loginInfoParser != null) {
            psDeliverId = loginInfoParser.getPsDeliverId();
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            card = (CardParser) bundle.getSerializable("card");

            if (card != null) {
                tvCardNo.setText("**** **** **** " + card.getFourCardNumber());
                tvCardName.setText(card.getCardName());
                ImageUtil.loadImage(this, card.getBankIcon(), ivLogo, true);
            }

        }
    }

    private void bindClickListeners() {
        navigator.openUnbindCardVeriCode(card.getCardNumber());
        finish();
    }

    @OnClick({R.id.tv_unbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unbind:
                bindClickListeners();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.init(this);
        setContentView(R.layout.activity_unbind_card_m);
        // Injection fills navigator, which bindClickListeners needs. ButterKnife.bind must come
        // before initInjector because that method writes to the bound views.
        getActivityComponent().inject(this);
        setBackVisible(true);
        setActionBarVisible(true);
        showTitle("解绑银行卡");
        ButterKnife.bind(this);
        initInjector();
    }
}
