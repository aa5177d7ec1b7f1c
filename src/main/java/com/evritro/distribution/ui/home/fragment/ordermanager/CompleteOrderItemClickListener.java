/*
 * Item click listener for a BaseQuickAdapter list. It hands the adapter, the clicked view and the
 * position unchanged to CompleteOrderActivity.onOrderItemClick, with no bounds or null checks of
 * its own.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CompleteOrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CompleteOrderActivity activity;

    private CompleteOrderItemClickListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(CompleteOrderActivity activity) {
        return new CompleteOrderItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onOrderItemClick(adapter, view, position);
    }
}
