/*
 * Confirm handler for the tips dialog. When its determine button is clicked, onDetermineClick
 * calls FridgeSettingActivity.collectSettings on the activity captured by create(), and adds no
 * checks of its own.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.ui.dialog.SubmitTipsDialog.SubmitListener;

final class FridgeSettingDetermineListener implements SubmitListener {
    private final FridgeSettingActivity activity;

    private FridgeSettingDetermineListener(FridgeSettingActivity activity) {
        this.activity = activity;
    }

    public static SubmitListener create(FridgeSettingActivity activity) {
        return new FridgeSettingDetermineListener(activity);
    }

    @Override
    public void onDetermineClick() {
        this.activity.collectSettings();
    }
}
