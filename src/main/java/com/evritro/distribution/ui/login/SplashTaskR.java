/*
 * Runnable forwarding to SplashActivity.finishIfNotDestroyed; any exception from that call
 * propagates unchanged to whatever runs this task.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskR implements Runnable {
    private final SplashActivity activity;

    private SplashTaskR(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskR(activity);
    }

    @Override public void run() {
        activity.finishIfNotDestroyed();
    }
}
