/*
 * Handles a state layout's retry for IncomeFragment by calling the fragment's initInjector again;
 * the private constructor leaves create as the only factory.
 */
package com.evritro.distribution.ui.distribution.fragments;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class IncomeRetryListener implements RetryCallback {

    private final IncomeFragment fragment;

    private IncomeRetryListener(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    public static RetryCallback create(IncomeFragment fragment) {
        return new IncomeRetryListener(fragment);
    }

    @Override
    public void onRetry() {
        fragment.initInjector();
    }
}
