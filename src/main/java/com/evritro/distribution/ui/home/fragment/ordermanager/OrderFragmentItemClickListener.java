/*
 * Item click listener for a BaseQuickAdapter list. It passes the adapter, the clicked view and the
 * position unchanged to OrderFragment.onItemClick, and holds a reference to that fragment for as
 * long as the listener lives.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class OrderFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final OrderFragment fragment;

    private OrderFragmentItemClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(OrderFragment fragment) {
        return new OrderFragmentItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.onItemClick(adapter, view, position);
    }
}
