/*
 * Binder for the two-tab screen. It assigns the pager and both tab views to the activity's fields.
 * Clicks on the two tabs and the back icon go through debounced listeners to the activity's single
 * onClick. The three clicked views are also kept in the binder's own fields, so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.evritro.distribution.ui.training;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class TrainingCourseActivity_ViewBinding implements Unbinder {
    private TrainingCourseActivity target;

    /**
     * Held apart from the activity's fields so unbind can detach listeners; the back icon has no
     * activity field at all.
     */
    private View trainingTabView;
    private View meTrainingTabView;
    private View backView;

    /**
     * target is declared final so the anonymous listeners below can capture it.
     */
    public TrainingCourseActivity_ViewBinding(final TrainingCourseActivity target, View source) {
        this.target = target;

        target.vpTraining = Utils.findRequiredViewAsType(source, R.id.vp_training, "field 'vpTraining'", ViewPager.class);

        View trainingView = Utils.findRequiredView(source, R.id.tv_training, "field 'tvTraining' and method 'onClick'");

        target.tvTraining = Utils.castView(trainingView, R.id.tv_training, "field 'tvTraining'", TextView.class);
        trainingTabView = trainingView;
        // Debounced, so a rapid double tap switches pages once.
        trainingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickView) {
                target.onClick(doClickView);
            }
        });

        View meTrainingView = Utils.findRequiredView(source, R.id.tv_me_training, "field 'tvMeTraining' and method 'onClick'");

        target.tvMeTraining = Utils.castView(meTrainingView, R.id.tv_me_training, "field 'tvMeTraining'", TextView.class);
        meTrainingTabView = meTrainingView;
        meTrainingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickView) {
                target.onClick(doClickView);
            }
        });

        // The back icon is bound only for its click, so its error description mentions only the
        // method.
        View backButtonView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = backButtonView;
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickView) {
                target.onClick(doClickView);
            }
        });
    }

    @Override
    public void unbind() {
        TrainingCourseActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpTraining = null;
        target.tvTraining = null;
        target.tvMeTraining = null;

        // Removing the listeners drops their captured references to the activity.
        trainingTabView.setOnClickListener(null);
        trainingTabView = null;
        meTrainingTabView.setOnClickListener(null);
        meTrainingTabView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
