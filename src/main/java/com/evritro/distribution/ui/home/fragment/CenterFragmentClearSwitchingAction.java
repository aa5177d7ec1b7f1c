/*
 * Wraps CenterFragment.clearSwitching as an RxJava Action that keeps the fragment and calls that
 * method on every run, letting any exception it throws propagate.
 */
package com.evritro.distribution.ui.home.fragment;

import io.reactivex.functions.Action;

final class CenterFragmentClearSwitchingAction implements Action {
  private final CenterFragment fragment;

  private CenterFragmentClearSwitchingAction(CenterFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(CenterFragment fragment) {
    return new CenterFragmentClearSwitchingAction(fragment);
  }

  @Override
  public void run() throws Exception {
    fragment.clearSwitching();
  }
}
