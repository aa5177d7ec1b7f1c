/*
 * Connects a state layout's retry callback to OrderExceptionFragment, so each retry request
 * reloads the orders through refreshOrders.
 */
package com.evritro.distribution.ui.home.fragment;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class OrderExceptionRetryListener implements RetryCallback {
  private final OrderExceptionFragment fragment;

  private OrderExceptionRetryListener(OrderExceptionFragment fragment) {
    this.fragment = fragment;
  }

  public static RetryCallback create(OrderExceptionFragment fragment) {
    return new OrderExceptionRetryListener(fragment);
  }

  @Override
  public void onRetry() {
    // Each call starts a new refresh; nothing here blocks repeated retries.
    fragment.refreshOrders();
  }
}
