/*
 * Retry callback for the state layout. Each onRetry call runs OrderSearchActivity.retrySearch on
 * the activity captured by create(), so every retry goes through that one activity method.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class OrderSearchRetryCallback implements RetryCallback {
    private final OrderSearchActivity activity;

    private OrderSearchRetryCallback(OrderSearchActivity activity) {
        this.activity = activity;
    }

    public static RetryCallback create(OrderSearchActivity activity) {
        return new OrderSearchRetryCallback(activity);
    }

    @Override
    public void onRetry() {
        this.activity.retrySearch();
    }
}
