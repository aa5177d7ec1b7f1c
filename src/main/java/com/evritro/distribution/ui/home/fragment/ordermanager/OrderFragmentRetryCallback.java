/*
 * Retry callback that calls OrderFragment.loadOrders on each onRetry, while
 * OrderFragmentReloadCallback calls reloadOrders. It keeps only the fragment passed to create().
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class OrderFragmentRetryCallback implements RetryCallback {
    private final OrderFragment fragment;

    private OrderFragmentRetryCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    public static RetryCallback create(OrderFragment fragment) {
        return new OrderFragmentRetryCallback(fragment);
    }

    @Override
    public void onRetry() {
        this.fragment.loadOrders();
    }
}
