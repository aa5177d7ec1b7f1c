/*
 * Wires a state layout's retry action to MessageActivity.refresh, so a retry runs the activity's
 * own refresh with no state kept here.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.widget.statelayout.OnRetryListener;

final class MessageRetryListener implements OnRetryListener  {
  private final MessageActivity activity;

  private MessageRetryListener(
      MessageActivity activity) {
    this.activity = activity;
  }

  public static OnRetryListener create(
      MessageActivity activity) {
    return new MessageRetryListener(activity);
  }

  @Override
  public void onRetry() {
    activity.refresh();
  }
}
