/*
 * Binds CardParser items to bank-card rows through BaseQuickAdapter. convert turns the item's bank
 * name into a key with LoginInfoUtil.bankCodeOf and looks up a BankInfo. From these it fills the
 * bank label, a masked number ending in getFourCardNumber, and a logo loaded from the item's icon
 * URL.
 */
package com.evritro.distribution.ui.distribution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.distribution.CardParser;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Bank card rows. Name and background come from LoginInfoUtil.bankInfos, keyed by the
 * normalised bank name.
 */
public class CardManageListAdapter extends BaseQuickAdapter<CardParser, CardManageListAdapter.CardManageListViewHolder> {

    public CardManageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CardManageListAdapter(int layoutResId, List<CardParser> data) {
        super(layoutResId, data);
    }

    public CardManageListAdapter(List<CardParser> data) {
        super(data);
    }

    @Override
    protected void convert(CardManageListViewHolder helper, CardParser item) {
        String bankName = LoginInfoUtil.bankCodeOf(item.getBankName());
        // bankInfo is used without a null check, so the lookup must find an entry for every card's
        // bank, or the lines below throw.
        LoginInfoUtil.BankInfo bankInfo = LoginInfoUtil.bankInfos.get(bankName);

        helper.tvBankName.setText(bankInfo.bankName);
        // Only the last group comes from the card; the first three are fixed asterisks whatever
        // the card's length.
        helper.tvCardNo.setText("**** **** **** " + item.getFourCardNumber());
        ImageUtil.loadImage(mContext, item.getBankIcon(), helper.ivLogo, true, 0);

        // 设置背景
        helper.itemView.setBackgroundResource(bankInfo.cardBgRes);
    }

    /**
     * Holds the three views that convert writes; the background is set on itemView itself.
     */
    class CardManageListViewHolder extends BaseViewHolder {
        ImageView ivLogo;
        TextView tvBankName, tvCardNo;

        public CardManageListViewHolder(View itemView) {
            super(itemView);

            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tvBankName = (TextView) itemView.findViewById(R.id.tv_bank_name);
            tvCardNo = (TextView) itemView.findViewById(R.id.tv_card_no);
        }
    }
}
