/*
 * Lets SplashActivity.showUpdateDialog be handed to an executor or handler as a Runnable; run
 * simply forwards to it with no arguments.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskP implements Runnable {
    private final SplashActivity activity;

    private SplashTaskP(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskP(activity);
    }

    @Override public void run() {
        activity.showUpdateDialog();
    }
}
