/*
 * Adapts the tips dialog's confirm callback to the NFC card-binding activity: create wraps the
 * activity, and a confirm click calls its submitNfcData.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.ui.dialog.SubmitTipsDialog;

/**
 * 提示框确定按钮的回调
 */

final class BandNfcDetermineListener implements SubmitTipsDialog.SubmitListener {

    private final BandNfcCardActivity activity;

    private BandNfcDetermineListener(BandNfcCardActivity activity) {
        this.activity = activity;
    }

    public static SubmitTipsDialog.SubmitListener create(BandNfcCardActivity confirmBandActivity) {
        return new BandNfcDetermineListener(confirmBandActivity);
    }

    @Override
    public void onDetermineClick() {
        activity.submitNfcData();
    }
}
