/*
 * Adds nothing to ViewPager beyond the code and layout-inflation constructors, so it pages like a
 * plain ViewPager.
 */
package com.evritro.distribution.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager used from layout files.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
