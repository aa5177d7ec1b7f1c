/*
 * Stands in for StatusBarHelper before KitKat, as chosen by getInstance. Each chained setter
 * returns this with no effect, so callers can make the same calls on any platform, and
 * setDarkIcons reports false. Because apply is overridden here, the base constructor's call to
 * apply lands in this no-op. No window flags or fake views are ever added.
 */
package com.evritro.distribution.utils.statusbar;

import android.app.Activity;
import android.support.v4.app.Fragment;

class NoOpStatusBarHelper extends StatusBarHelper {

    /**
     * The base constructor calls apply, which dispatches to the override below and does nothing.
     */
    NoOpStatusBarHelper(Activity activity) {
        super(activity);
    }

    @Override
    public StatusBarHelper apply() {
        return this;
    }

    @Override
    public StatusBarHelper setAlpha(float alpha) {
        return this;
    }

    @Override
    public StatusBarHelper setStatusBarColor(int statusBarColor) {
        return this;
    }

    @Override
    public StatusBarHelper setFragment(Fragment fragment) {
        return this;
    }

    @Override
    public StatusBarHelper switchConfig(String key) {
        return this;
    }

    @Override
    public StatusBarHelper setFitsSystemWindows(boolean fitSystemWindows) {
        return this;
    }

    @Override
    public StatusBarHelper setTranslucentAlpha(boolean translucent, float alpha) {
        return this;
    }

    @Override
    public StatusBarHelper setBarColor(int barColor) {
        return this;
    }

    @Override
    public StatusBarHelper setTranslucent(boolean translucent) {
        return this;
    }

    @Override
    public StatusBarHelper removeConfig(String tag) {
        return this;
    }

    @Override
    public StatusBarHelper removeFragment(Fragment fragment) {
        return this;
    }

    @Override
    public boolean setDarkIcons(boolean dark) {
        // False means no icon change was made.
        return false;
    }


}
