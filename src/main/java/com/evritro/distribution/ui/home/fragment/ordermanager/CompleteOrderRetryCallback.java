/*
 * Retry callback for the state layout. Each onRetry call runs CompleteOrderActivity.reloadOrders
 * on the activity given to create(), so a retry repeats the activity's own reload path.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class CompleteOrderRetryCallback implements RetryCallback {
    private final CompleteOrderActivity activity;

    private CompleteOrderRetryCallback(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    public static RetryCallback create(CompleteOrderActivity activity) {
        return new CompleteOrderRetryCallback(activity);
    }

    @Override
    public void onRetry() {
        this.activity.reloadOrders();
    }
}
