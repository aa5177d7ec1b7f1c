/*
 * Routes a state-layout retry to the entry detail activity's bindClickListeners, so retrying
 * re-runs that method; the listener keeps a reference to the activity.
 */
package com.evritro.distribution.ui.training;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class EntryTrainingCourseDetailRetryListener implements RetryCallback {
  private final EntryTrainingCourseDetailActivity activity;

  private EntryTrainingCourseDetailRetryListener(EntryTrainingCourseDetailActivity activity) {
    this.activity = activity;
  }

  public static RetryCallback create(EntryTrainingCourseDetailActivity activity) {
    return new EntryTrainingCourseDetailRetryListener(activity);
  }

  @Override
  public void onRetry() {
    activity.bindClickListeners();
  }
}
