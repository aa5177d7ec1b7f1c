package com.evritro.distribution.ui.home.center;

final class BindPhoneDisposableConsumer implements io.reactivex.a.e  {
  private final BindPhoneActivity activity;

  private BindPhoneDisposableConsumer
      (BindPhoneActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.a.e create(
      BindPhoneActivity activity) {
    return new BindPhoneDisposableConsumer(activity);
  }

  @Override
  public void a(final Object disposable) {
    // The cast throws ClassCastException if the argument is anything other than an
    // io.reactivex.disposables.b.
    activity.resetVerifyState((io.reactivex.disposables.b) disposable);
  }
}
