/*
 * Retry callback for the state layout. When the user retries, onRetry calls
 * CancelOrderActivity.reloadOrders on the activity captured by create(), and adds no logic of its
 * own.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class CancelOrderRetryCallback implements RetryCallback {
    private final CancelOrderActivity activity;

    private CancelOrderRetryCallback(CancelOrderActivity activity) {
        this.activity = activity;
    }

    public static RetryCallback create(CancelOrderActivity activity) {
        return new CancelOrderRetryCallback(activity);
    }

    @Override
    public void onRetry() {
        this.activity.reloadOrders();
    }
}
