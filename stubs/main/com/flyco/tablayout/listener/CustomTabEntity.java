/*
 * Stand-in for the FlycoTabLayout library: CustomTabEntity, one tab of CommonTabLayout: its title
 * and the icon drawables shown when it is selected and when it is not.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
