/*
 * Item click listener for a BaseQuickAdapter list. It passes the adapter, the clicked view and the
 * item position straight to CancelOrderActivity.onOrderItemClick, and keeps no state beyond the
 * activity it was created for.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CancelOrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CancelOrderActivity activity;

    private CancelOrderItemClickListener(CancelOrderActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(CancelOrderActivity activity) {
        return new CancelOrderItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onOrderItemClick(adapter, view, position);
    }
}
