/*
 * Adapts a BaseQuickAdapter item click into a call to the course activity's own onItemClick,
 * passing adapter, view and position through unchanged; the private constructor means instances
 * come only from create.
 */
package com.evritro.distribution.ui.training;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class EntryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final EntryTrainingCourseActivity activity;

  private EntryItemClickListener(EntryTrainingCourseActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(EntryTrainingCourseActivity activity) {
    return new EntryItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemClick(adapter, view, position);
  }
}
