package com.evritro.distribution.ui.login;

import com.evritro.distribution.utils.common.CountDownTask;

/**
 * Relays each countdown tick to ForgetPassActivity$2 through postCountdownTick.
 */
final class ForgetPassCountListener implements CountDownTask.IntCallback {
    private final ForgetPassActivity$2 activity;

    private ForgetPassCountListener(ForgetPassActivity$2 activity) {
        this.activity = activity;
    }

    public static CountDownTask.IntCallback create(ForgetPassActivity$2 activity) {
        return new ForgetPassCountListener(activity);
    }

    /**
     * The progress value is passed through unchanged.
     */
    @Override public void onProgress(int progress) {
        activity.postCountdownTick(progress);
    }
}
