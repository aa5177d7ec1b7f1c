package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.widget.statelayout.RetryCallback;

/**
 * Retry callback that calls loadCashInfo() on WithdrawActivity each time the user retries.
 */
final class WithdrawActivityRetryListener implements RetryCallback {
  private final WithdrawActivity activity;

  private WithdrawActivityRetryListener(WithdrawActivity activity) {
    this.activity = activity;
  }

  public static RetryCallback create(WithdrawActivity activity) {
    return new WithdrawActivityRetryListener(activity);
  }

  @Override
  public void onRetry() {
    activity.loadCashInfo();
  }

}
