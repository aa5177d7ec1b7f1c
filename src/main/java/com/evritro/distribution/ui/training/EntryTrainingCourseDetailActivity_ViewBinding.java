/*
 * Binder for the course detail screen. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also attaches a debounced click listener to tv_sign that
 * calls the activity's onClick. unbind nulls those fields, detaches the listener and marks the
 * binder cleared.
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

public class EntryTrainingCourseDetailActivity_ViewBinding implements Unbinder {
    private EntryTrainingCourseDetailActivity target;

    /**
     * Kept apart from target.tvSign so unbind can still detach the listener after that field is
     * nulled.
     */
    private View signView;

    public EntryTrainingCourseDetailActivity_ViewBinding(EntryTrainingCourseDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another type.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'tvCourseStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);

        // Looked up as a plain View first because one view serves both the tvSign field and the
        // click binding; the description names both for the missing-view error.
        View tvSignView = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");

        target.tvSign = Utils.castView(tvSignView, R.id.tv_sign, "field 'tvSign'", TextView.class);
        signView = tvSignView;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a rapid double tap reaches onClick once.
        tvSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickView) {
                target.onClick(doClickView);
            }
        });

        target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    }

    @Override
    public void unbind() {
        EntryTrainingCourseDetailActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Detaching the listener drops its captured reference to the activity.
        signView.setOnClickListener(null);
        signView = null;
    }
}
