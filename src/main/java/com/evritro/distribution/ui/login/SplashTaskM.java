/*
 * Runnable whose run invokes showLoginAfterDelay on the SplashActivity given to create; any timing
 * comes from the code that runs it.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskM implements Runnable {
    private final SplashActivity activity;

    private SplashTaskM(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskM(activity);
    }

    @Override public void run() {
        activity.showLoginAfterDelay();
    }
}
