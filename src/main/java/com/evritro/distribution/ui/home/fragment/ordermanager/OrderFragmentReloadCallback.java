/*
 * Retry callback that calls OrderFragment.reloadOrders, while OrderFragmentRetryCallback calls
 * loadOrders instead. The callback chosen therefore decides which of the two fragment methods a
 * retry runs.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class OrderFragmentReloadCallback implements RetryCallback {
    private final OrderFragment fragment;

    private OrderFragmentReloadCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    public static RetryCallback create(OrderFragment fragment) {
        return new OrderFragmentReloadCallback(fragment);
    }

    @Override
    public void onRetry() {
        this.fragment.reloadOrders();
    }
}
