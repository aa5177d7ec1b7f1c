/*
 * Click listener tied to one BaseTitleActivity; every click on the title's right view is passed,
 * with its View, to the activity's onBackTextClick.
 */
package com.evritro.distribution.ui.base;

import android.view.View;

final class TitleRightClickListener implements View.OnClickListener {
    private final BaseTitleActivity activity;

    private TitleRightClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseTitleActivity activity) {
        return new TitleRightClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBackTextClick(v);
    }
}
