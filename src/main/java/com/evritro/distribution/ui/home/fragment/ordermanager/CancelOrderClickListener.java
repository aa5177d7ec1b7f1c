/*
 * Click handler that passes a view click, with the clicked view, to
 * CancelOrderActivity.onBackButtonClick. The private constructor leaves create() as the only way
 * to build one.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.view.View;

final class CancelOrderClickListener implements View.OnClickListener {
    private final CancelOrderActivity activity;

    private CancelOrderClickListener(CancelOrderActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CancelOrderActivity activity) {
        return new CancelOrderClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackButtonClick(view);
    }
}
