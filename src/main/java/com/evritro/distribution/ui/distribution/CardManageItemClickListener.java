/*
 * Item-click listener for a BaseQuickAdapter list: create binds one CardManageActivity, and each
 * onItemClick passes the adapter, clicked view and position unchanged to onCardClick, with no
 * bounds or null checks of its own.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CardManageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final CardManageActivity activity;

  private CardManageItemClickListener(CardManageActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(CardManageActivity activity) {
    return new CardManageItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onCardClick(adapter, view, position);
  }

}
