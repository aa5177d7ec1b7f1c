/*
 * Reacts to a dialog closing by calling SplashActivity.retryUpdate, passing the same
 * DialogInterface instance the dismiss callback received.
 */
package com.evritro.distribution.ui.login;

import android.content.DialogInterface;

final class SplashDismissListener implements DialogInterface.OnDismissListener {
    private final SplashActivity activity;

    private SplashDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(SplashActivity activity) {
        return new SplashDismissListener(activity);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        activity.retryUpdate(dialog);
    }
}
