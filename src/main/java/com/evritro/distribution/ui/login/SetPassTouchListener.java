/*
 * Sends every touch on the view it is attached to into SetPassActivity.onPassTouch and returns
 * that method's boolean, so the activity decides whether the event is consumed.
 */
package com.evritro.distribution.ui.login;

import android.view.MotionEvent;
import android.view.View;

final class SetPassTouchListener implements View.OnTouchListener {
    private final SetPassActivity activity;

    private SetPassTouchListener(SetPassActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(SetPassActivity activity) {
        return new SetPassTouchListener(activity);
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        return activity.onPassTouch(v, event);
    }
}
