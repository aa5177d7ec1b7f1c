/*
 * Swaps the library album picker's status bar and toolbar to the app's primary theme color, and
 * sets the toolbar height to 70dp once the base screen has been created.
 */
package com.evritro.distribution.utils.takephoto;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.evritro.distribution.R;
import com.evritro.distribution.utils.common.DensityUtil;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.statusbar.StatusBarHelper;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

/**
 * Desc:自定义相册选择Activity
 */
public class CustomAlbumSelectActivity extends AlbumSelectActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first so the inherited layout, including the toolbar looked up
        // below, exists before it is restyled.
        super.onCreate(savedInstanceState);
        StatusBarHelper.getInstance(this).setFitsSystemWindows(true).setStatusBarColor(ThemeColors.primaryColor);
        //Toolbar颜色沉浸式
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ThemeColors.primaryColor);
        // The toolbar's existing layout params are changed and set back, so the new height is
        // applied on the next layout.
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(this, 70.0F);
        toolbar.setLayoutParams(layoutParams);
    }
}
