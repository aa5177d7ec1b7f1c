/*
 * Retry callback for DepositDetailActivity: every onRetry calls refreshData on the activity given
 * to create, so a retry re-runs the activity's data refresh.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class DepositDetailRetryListener implements RetryCallback {
  private final DepositDetailActivity activity;

  private DepositDetailRetryListener(DepositDetailActivity activity) {
    this.activity = activity;
  }

  public static RetryCallback create(DepositDetailActivity activity) {
    return new DepositDetailRetryListener(activity);
  }

  @Override
  public void onRetry() {
    activity.refreshData();
  }

}
