/*
 * Delegates touch events on a view to GuidePageActivity.handleTouch and returns its result, which
 * under View.OnTouchListener decides whether the event is consumed or passed on to the view's own
 * handling.
 */
package com.evritro.distribution.ui.login;

import android.view.MotionEvent;
import android.view.View;

final class GuidePageTouchListener implements View.OnTouchListener {
    private final GuidePageActivity activity;

    private GuidePageTouchListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(GuidePageActivity activity) {
        return new GuidePageTouchListener(activity);
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        return activity.handleTouch(v, event);
    }
}
