/*
 * Stateless retry callback that forwards each retry to TemplateActivity.logRetry, so one eagerly
 * created instance serves every caller.
 */
package com.evritro.distribution.ui.template;

import com.evritro.distribution.widget.statelayout.RetryCallback;

final class StateRetryListener implements RetryCallback {

    private static final StateRetryListener instance;

    static {
        instance = new StateRetryListener();
    }

    private StateRetryListener() {}

    public static RetryCallback getInstance() {
        return instance;
    }

    @Override public void onRetry() {
        TemplateActivity.logRetry();
    }
}
