/*
 * Click listener tied to one BaseTitleActivity; every click on the title's left view is passed,
 * with its View, to the activity's onBackButtonClick.
 */
package com.evritro.distribution.ui.base;

import android.view.View;

final class TitleLeftClickListener implements View.OnClickListener {
    private final BaseTitleActivity activity;

    private TitleLeftClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseTitleActivity activity) {
        return new TitleLeftClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBackButtonClick(v);
    }
}
