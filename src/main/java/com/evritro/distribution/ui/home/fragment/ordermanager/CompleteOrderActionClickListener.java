/*
 * Click handler that passes a view click, with the clicked view, to
 * CompleteOrderActivity.onBackTextClick. It holds only that activity, which is set once through
 * the private constructor from create().
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.view.View;

final class CompleteOrderActionClickListener implements View.OnClickListener {
    private final CompleteOrderActivity activity;

    private CompleteOrderActionClickListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CompleteOrderActivity activity) {
        return new CompleteOrderActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackTextClick(view);
    }
}
