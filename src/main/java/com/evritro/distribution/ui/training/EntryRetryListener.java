/*
 * Lets a state-layout retry call the activity's reload, so pressing retry on an error view repeats
 * whatever loading reload performs.
 */
package com.evritro.distribution.ui.training;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class EntryRetryListener implements RetryCallback {
  private final EntryTrainingCourseActivity activity;

  private EntryRetryListener(EntryTrainingCourseActivity activity) {
    this.activity = activity;
  }

  public static RetryCallback create(EntryTrainingCourseActivity activity) {
    return new EntryRetryListener(activity);
  }

  @Override
  public void onRetry() {
    activity.reload();
  }
}
