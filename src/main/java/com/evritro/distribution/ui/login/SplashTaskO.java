/*
 * Runnable adapter calling SplashActivity.showUpdateAfterDelay; the activity reference is set by
 * create and, being final, cannot change afterwards.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskO implements Runnable {
    private final SplashActivity activity;

    private SplashTaskO(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskO(activity);
    }

    @Override public void run() {
        activity.showUpdateAfterDelay();
    }
}
