/*
 * Click handler that passes a view click, with the clicked view, to
 * CancelOrderActivity.onBackTextClick. The private constructor leaves create() as the only way to
 * build one.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.view.View;

final class CancelOrderActionClickListener implements View.OnClickListener {
    private final CancelOrderActivity activity;

    private CancelOrderActionClickListener(CancelOrderActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CancelOrderActivity activity) {
        return new CancelOrderActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackTextClick(view);
    }
}
