/*
 * Holds the type, time and money TextViews of one income row, found once in the constructor.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row of IncomeListAdapter: income type, time and amount.
 */
public class IncomeListViewHolder extends BaseViewHolder {
    /**
     * Package-private, so IncomeListAdapter in the same package fills them directly.
     */
    TextView tvType, tvTime, tvMoney;

    public IncomeListViewHolder(View itemView) {
        super(itemView);

        tvType = (TextView) itemView.findViewById(R.id.tv_type);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
    }
}
