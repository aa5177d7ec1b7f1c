/*
 * Bridges a CountDownTask's integer progress to the owning BindPhoneActivity by posting each value
 * as the what code of an empty message on the activity's handler.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.utils.common.CountDownTask;

final class BindPhoneCountdownListener implements CountDownTask.IntCallback  {
  private final BindPhoneActivity owner;

  private BindPhoneCountdownListener
      (BindPhoneActivity owner) {
    this.owner = owner;
  }

  public static CountDownTask.IntCallback create(BindPhoneActivity owner) {
    return new BindPhoneCountdownListener(owner);
  }

  @Override
  public void onProgress(final int value) {
    owner.handler.sendEmptyMessage(value);
  }
}
