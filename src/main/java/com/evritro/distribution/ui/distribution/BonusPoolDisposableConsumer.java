package com.evritro.distribution.ui.distribution;

/**
 * Keeps the page number fixed at creation and passes it, with each received object, to
 * BonusPoolActivity.access$2200.
 */
final class BonusPoolDisposableConsumer implements io.reactivex.a.e {
  private final BonusPoolActivity activity;

  private final int page;

  private BonusPoolDisposableConsumer(BonusPoolActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }

  public static io.reactivex.a.e create(BonusPoolActivity activity, int page) {
    return new BonusPoolDisposableConsumer(activity, page);
  }

  @Override
  public void a(Object o) {
    // Any object that is not an io.reactivex.disposables.b throws ClassCastException.
    BonusPoolActivity.access$2200(activity, page, (io.reactivex.disposables.b) o);
  }

}
