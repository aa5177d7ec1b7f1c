/*
 * Wraps SplashActivity.openHomeAndFinish in a Runnable; each run repeats that one call, so posting
 * it twice calls the method twice.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskN implements Runnable {
    private final SplashActivity activity;

    private SplashTaskN(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskN(activity);
    }

    @Override public void run() {
        activity.openHomeAndFinish();
    }
}
