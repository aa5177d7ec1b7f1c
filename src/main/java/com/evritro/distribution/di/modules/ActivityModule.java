/*
 * Exposes one Activity to per-activity injection as both Activity and Context, and builds a
 * Navigator from it.
 */
package com.evritro.distribution.di.modules;

import android.app.Activity;
import android.content.Context;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.Module;
import dagger.Provides;

@Module
public final class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    /**
     * Unscoped, so every injection gets a new Navigator over the same activity.
     */
    @Provides
    Navigator provideNavigator(Activity activity) {
        return new Navigator(activity);
    }

    @Provides
    Context provideContext() {
        return activity;
    }

}
