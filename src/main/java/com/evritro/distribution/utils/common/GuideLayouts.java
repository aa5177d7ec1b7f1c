/*
 * Builds full-screen guide pages as a RelativeLayout whose background is the given image, with an
 * optional button centered at the bottom. The button's listener comes from GuideClickListener,
 * which calls back into onGuideButtonClick here, and that opens the login screen through the
 * navigator.
 */
package com.evritro.distribution.utils.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.misc.Navigator;

public class GuideLayouts {

    public static RelativeLayout createGuideLayout(BaseActivity activity, int imageRes, boolean addButton, Navigator
            navigator) {

        // Base spacing unit in pixels, and the padding and margin below are multiples of it. For
        // example, with p = 10 px the button gets 40/20 px padding and sits 100 px above the
        // bottom.
        final int p = DensityUtil.dpToPx(activity, 5);

        RelativeLayout rl = new RelativeLayout(activity);
        rl.setBackgroundResource(imageRes);
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // add text
        if (addButton) {
            TextView tv = new TextView(activity);
            tv.setText("立即体验");
            tv.setTextSize(18);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(p * 4, p * 2, p * 4, p * 2);
            tv.setBackgroundResource(R.drawable.guide_page_button);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.bottomMargin = 10 * p;
            tv.setLayoutParams(lp);
            tv.setOnClickListener(GuideClickListener.create(navigator, activity));
            rl.addView(tv);
        }

        return rl;

    }

    static void onGuideButtonClick(Navigator navigator, BaseActivity activity, View v) {
        // Opens login with false as the second argument; the clicked view is not used.
        navigator.openLogin((Activity) activity, false);
    }
}
