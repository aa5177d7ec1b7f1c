/*
 * Shows a static about-us screen: it applies the shared status-bar styling, inflates its layout,
 * then sets the title text and turns on the back button and the action bar.
 */
package com.evritro.distribution.ui.home.center;

import android.os.Bundle;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

public class AboutUsActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_about_us_m);

        showTitle(getString(R.string.help_about_us_title));

        setBackVisible(true);
        setActionBarVisible(true);

    }
}
