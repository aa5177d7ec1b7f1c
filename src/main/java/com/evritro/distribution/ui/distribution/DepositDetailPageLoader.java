package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.data.rxjava.PageLoader;

/**
 * Page source for PageLoader that passes page and pageSize straight to
 * DepositDetailActivity.requestDeposits and returns its result.
 */
final class DepositDetailPageLoader implements PageLoader.DataSource {
  private final DepositDetailActivity activity;

  private DepositDetailPageLoader(DepositDetailActivity activity) {
    this.activity = activity;
  }

  public static PageLoader.DataSource create(DepositDetailActivity activity) {
    return new DepositDetailPageLoader(activity);
  }

  @Override
  public io.reactivex.Observable fetchPage(int page, int pageSize) {
    return activity.requestDeposits(page, pageSize);
  }

}
