/*
 * Packages SplashActivity.routeToNextScreen as a Runnable so it can be posted or scheduled; run
 * does nothing else and returns no result.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskL implements Runnable {
    private final SplashActivity activity;

    private SplashTaskL(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskL(activity);
    }

    @Override public void run() {
        activity.routeToNextScreen();
    }
}
