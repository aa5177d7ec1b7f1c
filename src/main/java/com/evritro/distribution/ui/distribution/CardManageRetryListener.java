package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.widget.statelayout.RetryCallback;

/**
 * Retry callback that calls bindClickListeners() on CardManageActivity each time the user retries.
 */
final class CardManageRetryListener implements RetryCallback {
  private final CardManageActivity activity;

  private CardManageRetryListener(CardManageActivity activity) {
    this.activity = activity;
  }

  public static RetryCallback create(CardManageActivity activity) {
    return new CardManageRetryListener(activity);
  }

  @Override
  public void onRetry() {
    activity.bindClickListeners();
  }

}
