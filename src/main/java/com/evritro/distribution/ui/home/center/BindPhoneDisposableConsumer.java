/*
 * Adapts an untyped RxJava Consumer callback to BindPhoneActivity.resetVerifyState, passing the
 * received object through as a Disposable; create is the only way to build one because the
 * constructor is private.
 */
package com.evritro.distribution.ui.home.center;

final class BindPhoneDisposableConsumer implements io.reactivex.functions.Consumer  {
  private final BindPhoneActivity activity;

  private BindPhoneDisposableConsumer
      (BindPhoneActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(
      BindPhoneActivity activity) {
    return new BindPhoneDisposableConsumer(activity);
  }

  @Override
  public void accept(final Object disposable) throws Exception {
    // The cast throws ClassCastException if the argument is anything other than an
    // io.reactivex.disposables.Disposable.
    activity.resetVerifyState((io.reactivex.disposables.Disposable) disposable);
  }
}
