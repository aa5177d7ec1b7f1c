/*
 * Stand-in for the FlycoTabLayout library: OnTabSelectListener, told when a tab of CommonTabLayout
 * or SlidingTabLayout is tapped: onTabSelect for another tab, onTabReselect for the current one.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
