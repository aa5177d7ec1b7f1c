/*
 * Connects the detail activity's fields to views in source and routes sign-view clicks to its
 * onClick through a debouncing listener; unbind undoes both and works only once, throwing if the
 * bindings were already cleared.
 */
package com.evritro.distribution.ui.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

public class TrainingCourseDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, which uses that null to detect a repeated call.
     */
    private TrainingCourseDetailActivity target;

    /**
     * Held separately so unbind can detach the listener after tvSign is nulled.
     */
    private View signView;

    public TrainingCourseDetailActivity_ViewBinding(final TrainingCourseDetailActivity target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'tvCourseStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // One lookup serves both the field and the click handler, so a missing view's error names
        // both.
        View view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
        target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
        signView = view;
        // Debouncing drops rapid repeat taps, on top of the clickable flag the activity manages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind hits the null check.
        TrainingCourseDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvCourseStatus = null;
        target.tvTime = null;
        target.tvCount = null;
        target.tvAddress = null;
        target.tvSign = null;
        target.root = null;

        // Removing the listener drops the anonymous class's reference back to the activity.
        signView.setOnClickListener(null);
        signView = null;
    }
}
