/*
 * Runnable wrapper whose run calls SplashActivity.showSplashAfterDelay on the activity bound by
 * create; it adds no delay, scheduling or thread switch itself.
 */
package com.evritro.distribution.ui.login;

final class SplashTaskI implements Runnable {
    private final SplashActivity activity;

    private SplashTaskI(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashTaskI(activity);
    }

    @Override public void run() {
        activity.showSplashAfterDelay();
    }
}
