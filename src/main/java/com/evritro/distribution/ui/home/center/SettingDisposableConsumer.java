package com.evritro.distribution.ui.home.center;

final class SettingDisposableConsumer implements io.reactivex.a.e  {
  private final SettingActivity activity;

  private SettingDisposableConsumer
      (SettingActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.a.e create(
      SettingActivity activity) {
    return new SettingDisposableConsumer(activity);
  }

  @Override
  public void a(final Object disposable) {
    // The cast throws ClassCastException if the argument is not an io.reactivex.disposables.b.
    activity.onExitAccountSubscribe((io.reactivex.disposables.b) disposable);
  }
}
