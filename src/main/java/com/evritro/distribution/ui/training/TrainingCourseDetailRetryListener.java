/*
 * Makes the state layout's retry re-run the detail activity's bindClickListeners, which fetches
 * the course detail again through the same state-layout transformer that showed the error.
 */
package com.evritro.distribution.ui.training;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class TrainingCourseDetailRetryListener implements RetryCallback {
  private final TrainingCourseDetailActivity activity;

  private TrainingCourseDetailRetryListener(TrainingCourseDetailActivity activity) {
    this.activity = activity;
  }

  public static RetryCallback create(TrainingCourseDetailActivity activity) {
    return new TrainingCourseDetailRetryListener(activity);
  }

  @Override
  public void onRetry() {
    activity.bindClickListeners();
  }
}
