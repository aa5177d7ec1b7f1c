/*
 * Bridges CountDownTask progress to AddCardStep3Fragment: each onProgress tick is passed unchanged
 * to the fragment's sendCountdownMessage, and the private constructor leaves create as the only
 * factory.
 */
package com.evritro.distribution.ui.distribution.fragments;

import com.evritro.distribution.utils.common.CountDownTask;

final class AddCardStep3ProgressListener implements CountDownTask.IntCallback {

  private final AddCardStep3Fragment fragment;

  private AddCardStep3ProgressListener(AddCardStep3Fragment fragment) {
    this.fragment = fragment;
  }

  public static CountDownTask.IntCallback create(AddCardStep3Fragment fragment) {
    return new AddCardStep3ProgressListener(fragment);
  }

  @Override
  public void onProgress(int progress) {
    fragment.sendCountdownMessage(progress);
  }
}
