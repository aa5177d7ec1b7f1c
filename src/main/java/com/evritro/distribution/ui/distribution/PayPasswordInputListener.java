/*
 * Adapts PasswordInputHandler to CountDownTask.IntCallback. Each onProgress value, named len here,
 * is passed unchanged to onInputChanged, and this object holds a strong reference to the handler.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.utils.common.CountDownTask;

final class PayPasswordInputListener implements CountDownTask.IntCallback {
    private final PayPasswordActivity.PasswordInputHandler activity;

    private PayPasswordInputListener(PayPasswordActivity.PasswordInputHandler activity) {
        this.activity = activity;
    }

    public static CountDownTask.IntCallback create(PayPasswordActivity.PasswordInputHandler activity) {
        return new PayPasswordInputListener(activity);
    }

    @Override
    public void onProgress(int len) {
        activity.onInputChanged(len);
    }
}
