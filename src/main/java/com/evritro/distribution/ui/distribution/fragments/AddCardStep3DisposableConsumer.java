/*
 * Wraps an AddCardStep3Fragment as an untyped RxJava Consumer; the constructor is private, so
 * create is the only way to build one.
 */
package com.evritro.distribution.ui.distribution.fragments;

/**
 * Hands each received object to the step 3 fragment's onBindSubscribe.
 */
final class AddCardStep3DisposableConsumer implements io.reactivex.functions.Consumer {

  private final AddCardStep3Fragment fragment;

  private AddCardStep3DisposableConsumer(AddCardStep3Fragment fragment) {
    this.fragment = fragment;
  }

  public static io.reactivex.functions.Consumer create(AddCardStep3Fragment fragment) {
    return new AddCardStep3DisposableConsumer(fragment);
  }

  @Override
  public void accept(Object disposable) throws Exception {
    // The raw Consumer accepts any Object, so anything that is not a Disposable fails this cast
    // with a ClassCastException before onBindSubscribe runs.
    fragment.onBindSubscribe((io.reactivex.disposables.Disposable) disposable);
  }
}
