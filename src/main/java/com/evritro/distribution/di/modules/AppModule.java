/*
 * Puts the running application into the graph as a singleton, so app-wide objects such as the
 * preferences file and cookie storage can depend on it.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.CcApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class AppModule {

    private final CcApplication application;
    public AppModule(CcApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    CcApplication provideApplication() {
        return application;
    }

}
