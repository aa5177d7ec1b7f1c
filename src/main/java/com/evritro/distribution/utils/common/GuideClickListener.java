/*
 * Click handler for the guide page button. It keeps the navigator and activity given to create,
 * and on each click hands them, with the clicked view, to GuideLayouts.onGuideButtonClick. The
 * constructor is private, so instances come only from create.
 */
package com.evritro.distribution.utils.common;

import android.view.View;

import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.misc.Navigator;

final class GuideClickListener implements View.OnClickListener {

    private final BaseActivity activity;
    private final Navigator navigator;

    private GuideClickListener(Navigator nav, BaseActivity activity) {
        this.navigator = nav;
        this.activity = activity;
    }

    public static View.OnClickListener create(Navigator nav, BaseActivity activity) {
        return new GuideClickListener(nav, activity);
    }

    @Override
    public void onClick(View v) {
        GuideLayouts.onGuideButtonClick(navigator, activity, v);
    }
}
