/*
 * Builds the app-wide Dagger component, handing it the application and fresh instances of four
 * modules.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.di.component.AppComponent;
import com.evritro.distribution.di.component.DaggerAppComponent;

public class AppComponentFactory {
    /**
     * Each call yields a separate component, so singleton-scoped objects are not shared between
     * two results.
     */
    public static AppComponent build(CcApplication application){
        return DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .dataModule(new DataModule())
                .apiModule(new ApiModule())
                .prefsModule(new PrefsModule())
                .build();
    }
}
