/*
 * Supplies pages to a PageLoader by passing each fetchPage page and size to
 * MessageActivity.requestMessages with the same numbers and returning its Observable unchanged.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.data.rxjava.PageLoader;

final class MessageDataSource implements PageLoader.DataSource  {
  private final MessageActivity activity;

  private MessageDataSource(MessageActivity activity
  ) {
    this.activity = activity;
  }

  public static PageLoader.DataSource create(
      MessageActivity activity) {
    return new MessageDataSource(activity);
  }

  @Override
  public io.reactivex.Observable fetchPage(final int page, final int size) {
    return activity.requestMessages(page, size);
  }
}
