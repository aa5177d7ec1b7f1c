/*
 * Runnable bound to one SplashActivity through create; run calls showErrorAfterDelay and adds no
 * delay or error handling of its own.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskQ implements Runnable {
    private final SplashActivity activity;

    private SplashTaskQ(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskQ(activity);
    }

    @Override public void run() {
        activity.showErrorAfterDelay();
    }
}
