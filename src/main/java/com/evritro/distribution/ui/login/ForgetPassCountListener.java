/*
 * Adapts CountDownTask's integer callback to GetVeriCodeObserver; instances are made only through
 * create, which binds the observer that receives every progress value.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.utils.common.CountDownTask;

/**
 * Relays each countdown tick to GetVeriCodeObserver through postCountdownTick.
 */
final class ForgetPassCountListener implements CountDownTask.IntCallback {
    private final GetVeriCodeObserver activity;

    private ForgetPassCountListener(GetVeriCodeObserver activity) {
        this.activity = activity;
    }

    public static CountDownTask.IntCallback create(GetVeriCodeObserver activity) {
        return new ForgetPassCountListener(activity);
    }

    /**
     * The progress value is passed through untouched, so its range and direction are whatever
     * CountDownTask reports.
     */
    @Override public void onProgress(int progress) {
        activity.postCountdownTick(progress);
    }
}
