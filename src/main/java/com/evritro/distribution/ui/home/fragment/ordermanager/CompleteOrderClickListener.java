/*
 * Click handler that passes a view click, with the clicked view, to
 * CompleteOrderActivity.onBackButtonClick. The private constructor leaves create() as the only way
 * to build one.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.view.View;

final class CompleteOrderClickListener implements View.OnClickListener {
    private final CompleteOrderActivity activity;

    private CompleteOrderClickListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CompleteOrderActivity activity) {
        return new CompleteOrderClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackButtonClick(view);
    }
}
