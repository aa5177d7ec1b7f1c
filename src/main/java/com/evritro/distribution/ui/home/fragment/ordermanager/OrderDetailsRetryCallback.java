/*
 * Retry callback for the state layout that calls OrderDetailsActivity.retry whenever onRetry
 * fires. It stores only the activity passed to create() and adds no logic of its own.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class OrderDetailsRetryCallback implements RetryCallback {
    private final OrderDetailsActivity activity;

    private OrderDetailsRetryCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    public static RetryCallback create(OrderDetailsActivity activity) {
        return new OrderDetailsRetryCallback(activity);
    }

    @Override
    public void onRetry() {
        this.activity.retry();
    }
}
