package com.evritro.distribution.ui.distribution.fragments;

/**
 * Hands each received object to the step 3 fragment so it can be disposed with the fragment.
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
  public void accept(Object disposable) {
    // The cast throws ClassCastException for any other type.
    fragment.addDisposable((io.reactivex.disposables.Disposable) disposable);
  }
}
