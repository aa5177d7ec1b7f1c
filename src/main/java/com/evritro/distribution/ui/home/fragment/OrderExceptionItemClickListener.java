/*
 * Routes item clicks from a BaseQuickAdapter list to OrderExceptionFragment.onOrderItemClick,
 * passing adapter, clicked view and position through unchanged.
 */
package com.evritro.distribution.ui.home.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class OrderExceptionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final OrderExceptionFragment fragment;

  private OrderExceptionItemClickListener(OrderExceptionFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemClickListener create(OrderExceptionFragment fragment) {
    return new OrderExceptionItemClickListener(fragment);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Position is the adapter's index as given; no range check happens here, so the fragment must
    // handle it.
    fragment.onOrderItemClick(adapter, view, position);
  }
}
