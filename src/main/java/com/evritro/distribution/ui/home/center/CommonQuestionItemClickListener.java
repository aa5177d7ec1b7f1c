/*
 * Forwards item clicks from a BaseQuickAdapter list to CommonQuestionActivity.onQuestionClick with
 * the same adapter, view and position, so the click handling lives in the activity; instances come
 * only from create, as the constructor is private.
 */
package com.evritro.distribution.ui.home.center;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CommonQuestionItemClickListener implements BaseQuickAdapter.OnItemClickListener  {
  private final CommonQuestionActivity activity;

  private CommonQuestionItemClickListener
      (CommonQuestionActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(
      CommonQuestionActivity activity) {
    return new CommonQuestionItemClickListener(activity);
  }

  @Override
  public void onItemClick(final BaseQuickAdapter adapter, final View view,
      final int position) {
    activity.onQuestionClick(adapter,view,position);
  }
}
