package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.utils.common.CountDownTask;

/**
 * Forwards each countdown tick value unchanged to UnbindCardVeriCodeActivity.postCountdown. It keeps
 * a strong reference to the activity.
 */
final class UnbindCardVeriCodeListener implements CountDownTask.IntCallback {
    private final UnbindCardVeriCodeActivity activity;

    private UnbindCardVeriCodeListener(UnbindCardVeriCodeActivity activity) {
        this.activity = activity;
    }

    public static CountDownTask.IntCallback create(UnbindCardVeriCodeActivity activity) {
        return new UnbindCardVeriCodeListener(activity);
    }

    @Override
    public void onProgress(int count) {
        activity.postCountdown(count);
    }
}
