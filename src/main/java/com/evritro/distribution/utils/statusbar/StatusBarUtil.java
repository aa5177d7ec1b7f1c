/*
 * Every method here ends in one of two calls on the activity's StatusBarHelper. All the
 * one-argument methods run setStatusBar(activity). setColor, applyColor and the two-argument
 * setStatusBarColor run setStatusBar(activity, colorRes). The other names add no behaviour of
 * their own, so setTranslucent and setTransparent act exactly like init.
 */
package com.evritro.distribution.utils.statusbar;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

/**
 * Static entry to StatusBarHelper for the screens. The one-argument calls keep the content below
 * the status bar, which shows the theme's colorPrimaryDark; the two-argument calls also set the
 * bar to the given color resource.
 */
public class StatusBarUtil {

    public static void setStatusBar(Activity activity) {
        StatusBarHelper.getInstance(activity).setFitsSystemWindows(true);
    }

    public static void setStatusBar(Activity activity, int colorRes) {
        // colorRes is a color resource id, which is turned into an ARGB value here; passing an
        // already resolved color makes ContextCompat.getColor throw Resources.NotFoundException.
        StatusBarHelper.getInstance(activity).setFitsSystemWindows(true)
                .setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void init(Activity activity) {
        setStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void setup(Activity activity) {
        setStatusBar(activity);
    }

    public static void applyDefault(Activity activity) {
        setStatusBar(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        setStatusBar(activity);
    }

    public static void setTranslucent(Activity activity) {
        setStatusBar(activity);
    }

    public static void setTransparent(Activity activity) {
        setStatusBar(activity);
    }

    /**
     * Despite its name, this one-argument form sets no color; it is the same call as
     * setStatusBar(activity).
     */
    public static void setStatusBarColor(Activity activity) {
        setStatusBar(activity);
    }

    public static void setColor(Activity activity, int colorRes) {
        setStatusBar(activity, colorRes);
    }

    public static void applyColor(Activity activity, int colorRes) {
        setStatusBar(activity, colorRes);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        setStatusBar(activity, colorRes);
    }
}
