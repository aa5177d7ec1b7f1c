/*
 * Click listener bound to one BonusPoolDialog; each click is passed with its View to the dialog's
 * onCloseClick, which dismisses it.
 */
package com.evritro.distribution.ui.dialog;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private final BonusPoolDialog dialog;

    private CloseClickListener(BonusPoolDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(BonusPoolDialog dialog) {
        return new CloseClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onCloseClick(v);
    }
}
