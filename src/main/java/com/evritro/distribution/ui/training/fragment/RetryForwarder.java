/*
 * Connects the state layout's retry action to the fragment, so onRetry calls reload, which starts
 * the page loader again.
 */
package com.evritro.distribution.ui.training.fragment;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class RetryForwarder implements RetryCallback {
    private final TrainingCourseFragment fragment;

    private RetryForwarder(TrainingCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static RetryCallback create(TrainingCourseFragment fragment) {
        return new RetryForwarder(fragment);
    }

    @Override
    public void onRetry() {
        fragment.reload();
    }
}
