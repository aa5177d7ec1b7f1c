/*
 * Runnable that invokes finishIfAlive on the SplashActivity passed to create; it runs on whatever
 * thread or handler executes it.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskJ implements Runnable {
    private final SplashActivity activity;

    private SplashTaskJ(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskJ(activity);
    }

    @Override public void run() {
        activity.finishIfAlive();
    }
}
