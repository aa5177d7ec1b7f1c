/*
 * Puts a call to SplashActivity.showWelcomeAfterDelay behind the Runnable interface; create binds
 * the activity and run performs that single call.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskK implements Runnable {
    private final SplashActivity activity;

    private SplashTaskK(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskK(activity);
    }

    @Override public void run() {
        activity.showWelcomeAfterDelay();
    }
}
