package com.evritro.distribution.ui.home.center;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * This keeps a strong reference to the activity while the adapter holds this listener.
 */
final class HistoryGoodsDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener  {
  private final HistoryGoodsDetailActivity activity;

  private HistoryGoodsDetailItemClickListener
      (HistoryGoodsDetailActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(
      HistoryGoodsDetailActivity activity) {
    return new HistoryGoodsDetailItemClickListener(activity);
  }

  @Override
  public void onItemClick(final BaseQuickAdapter adapter, final View view,
      final int position) {
    // Adapter, view and position pass through unchanged, and position is not range-checked here.
    activity.toggleExpand(adapter,view,position);
  }
}
