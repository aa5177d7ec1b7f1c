package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.utils.common.CountdownHelper;

final class BindPhoneCountdownListener implements CountdownHelper.OnResultListener  {
  private final BindPhoneActivity$2 owner;

  private BindPhoneCountdownListener
      (BindPhoneActivity$2 owner) {
    this.owner = owner;
  }

  public static CountdownHelper.OnResultListener create(BindPhoneActivity$2 owner) {
    return new BindPhoneCountdownListener(owner);
  }

  @Override
  public void onResult(final int value) {
    // Each countdown value goes to the owner unchanged, with no filtering or thread switch here.
    owner.sendHandlerMessage(value);
  }
}
