/*
 * Bridges CountDownTask progress to WithdrawVeriCodeActivity: each onProgress value goes to
 * postCountdown, which queues it as a Handler message, so the view update does not run on
 * whichever thread the task reports from.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.utils.common.CountDownTask;

final class CountdownListener implements CountDownTask.IntCallback {
  private final WithdrawVeriCodeActivity activity;

  private CountdownListener(WithdrawVeriCodeActivity activity) {
    this.activity = activity;
  }

  public static CountDownTask.IntCallback create(WithdrawVeriCodeActivity activity) {
    return new CountdownListener(activity);
  }

  @Override
  public void onProgress(int progress) {
    activity.postCountdown(progress);
  }

}
