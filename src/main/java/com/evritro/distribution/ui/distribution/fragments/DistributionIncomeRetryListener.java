/*
 * Turns a state layout's retry request into a new DistributionIncomeFragment.loadData call; the
 * private constructor makes create the only factory, and the listener keeps a strong reference to
 * the fragment.
 */
package com.evritro.distribution.ui.distribution.fragments;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class DistributionIncomeRetryListener implements RetryCallback {
    private final DistributionIncomeFragment fragment;

    private DistributionIncomeRetryListener(DistributionIncomeFragment fragment) {
        this.fragment = fragment;
    }

    public static RetryCallback create(DistributionIncomeFragment fragment) {
        return new DistributionIncomeRetryListener(fragment);
    }

    @Override
    public void onRetry() {
        fragment.loadData();
    }
}
