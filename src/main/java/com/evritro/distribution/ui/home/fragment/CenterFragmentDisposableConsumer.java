/*
 * An RxJava Consumer bound to one CenterFragment, built only through create.
 */
package com.evritro.distribution.ui.home.fragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Hands each Disposable it receives to the fragment through showLoading.
 */
final class CenterFragmentDisposableConsumer implements Consumer {
  private final CenterFragment fragment;

  private CenterFragmentDisposableConsumer(CenterFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(CenterFragment fragment) {
    return new CenterFragmentDisposableConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The raw Consumer accepts any Object, so a value that is not a Disposable throws
    // ClassCastException here before showLoading is reached.
    fragment.showLoading((Disposable) value);
  }
}
