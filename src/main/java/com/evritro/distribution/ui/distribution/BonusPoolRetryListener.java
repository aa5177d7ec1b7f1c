/*
 * Retry callback that create binds to one BonusPoolActivity; every onRetry calls loadBonusPool, so
 * a retry goes through the activity's own loading path.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class BonusPoolRetryListener implements RetryCallback {
  private final BonusPoolActivity activity;

  private BonusPoolRetryListener(BonusPoolActivity activity) {
    this.activity = activity;
  }

  public static RetryCallback create(BonusPoolActivity activity) {
    return new BonusPoolRetryListener(activity);
  }

  @Override
  public void onRetry() {
    activity.loadBonusPool();
  }

}
