/*
 * RxJava Action whose run() calls FridgeSettingActivity.retryUpload, which lets an Rx chain
 * trigger the activity's retry. Any exception that retryUpload throws propagates out through
 * run().
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import io.reactivex.functions.Action;

final class FridgeSettingAction implements Action {
    private final FridgeSettingActivity activity;

    private FridgeSettingAction(FridgeSettingActivity activity) {
        this.activity = activity;
    }

    public static Action create(FridgeSettingActivity activity) {
        return new FridgeSettingAction(activity);
    }

    @Override
    public void run() throws Exception {
        this.activity.retryUpload();
    }
}
