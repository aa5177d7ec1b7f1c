/*
 * Builds a new RxPermissions for the injected Activity on each request, since the binding is
 * unscoped.
 */
package com.evritro.distribution.di.modules;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Module;
import dagger.Provides;

@Module
public final class RxModule {

    @Provides
    RxPermissions provideRxPermissions(Activity activity) {
        return new RxPermissions(activity);
    }
}
