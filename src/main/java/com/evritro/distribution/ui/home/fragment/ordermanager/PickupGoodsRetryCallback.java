/*
 * Retry callback for the state layout. Each onRetry call runs
 * PickupGoodsFragment.refreshPickupPages on the fragment given to create(), and the callback holds
 * that fragment reference for its whole lifetime.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class PickupGoodsRetryCallback implements RetryCallback {
    private final PickupGoodsFragment fragment;

    private PickupGoodsRetryCallback(PickupGoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static RetryCallback create(PickupGoodsFragment fragment) {
        return new PickupGoodsRetryCallback(fragment);
    }

    @Override
    public void onRetry() {
        this.fragment.refreshPickupPages();
    }
}
