/*
 * Bridges an untyped RxJava Consumer to SettingActivity.resetUpdateChecked, casting the received
 * object to a Disposable before passing it on; the activity is fixed when create builds the
 * consumer.
 */
package com.evritro.distribution.ui.home.center;

final class SettingDisposableConsumer implements io.reactivex.functions.Consumer  {
  private final SettingActivity activity;

  private SettingDisposableConsumer
      (SettingActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(
      SettingActivity activity) {
    return new SettingDisposableConsumer(activity);
  }

  @Override
  public void accept(final Object disposable) throws Exception {
    // The cast throws ClassCastException if the argument is not an io.reactivex.disposables.Disposable.
    activity.resetUpdateChecked((io.reactivex.disposables.Disposable) disposable);
  }
}
