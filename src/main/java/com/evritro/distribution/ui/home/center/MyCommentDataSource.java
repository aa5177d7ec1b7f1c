/*
 * Lets a PageLoader fetch MyCommentActivity records page by page: each fetchPage call forwards
 * page and size to loadRecords and hands back the activity's Observable as is.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.data.rxjava.PageLoader;

final class MyCommentDataSource implements PageLoader.DataSource  {
  private final MyCommentActivity activity;

  private MyCommentDataSource
      (MyCommentActivity activity) {
    this.activity = activity;
  }

  public static PageLoader.DataSource create(
      MyCommentActivity activity) {
    return new MyCommentDataSource(activity);
  }

  @Override
  public io.reactivex.Observable fetchPage(final int page, final int size) {
    return activity.loadRecords(page, size);
  }
}
