package com.evritro.distribution.ui.distribution;

/**
 * Keeps the page number fixed at creation and passes it, with each received object, to
 * BonusPoolActivity.updateLoadingState.
 */
final class BonusPoolDisposableConsumer implements io.reactivex.functions.Consumer {
  private final BonusPoolActivity activity;

  private final int page;

  private BonusPoolDisposableConsumer(BonusPoolActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }

  public static io.reactivex.functions.Consumer create(BonusPoolActivity activity, int page) {
    return new BonusPoolDisposableConsumer(activity, page);
  }

  @Override
  public void accept(Object o) throws Exception {
    // Any object that is not an io.reactivex.disposables.Disposable throws ClassCastException.
    activity.updateLoadingState(page, (io.reactivex.disposables.Disposable) o);
  }

}
