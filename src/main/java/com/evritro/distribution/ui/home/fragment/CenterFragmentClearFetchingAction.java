/*
 * Wraps CenterFragment.clearFetching as an RxJava Action that keeps the fragment and calls that
 * method on every run, letting any exception it throws propagate.
 */
package com.evritro.distribution.ui.home.fragment;

import io.reactivex.functions.Action;

final class CenterFragmentClearFetchingAction implements Action {
  private final CenterFragment fragment;

  private CenterFragmentClearFetchingAction(CenterFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(CenterFragment fragment) {
    return new CenterFragmentClearFetchingAction(fragment);
  }

  @Override
  public void run() throws Exception {
    fragment.clearFetching();
  }
}
