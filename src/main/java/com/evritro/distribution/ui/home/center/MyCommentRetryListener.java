/*
 * Connects a state layout's retry callback to MyCommentActivity.refresh, so a retry re-runs the
 * activity's refresh and no extra state is kept here.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.widget.statelayout.OnRetryListener;

final class MyCommentRetryListener implements OnRetryListener  {
  private final MyCommentActivity activity;

  private MyCommentRetryListener
      (MyCommentActivity activity) {
    this.activity = activity;
  }

  public static OnRetryListener create(
      MyCommentActivity activity) {
    return new MyCommentRetryListener(activity);
  }

  @Override
  public void onRetry() {
    activity.refresh();
  }
}
