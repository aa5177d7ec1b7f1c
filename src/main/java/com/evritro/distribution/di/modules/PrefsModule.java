/*
 * Exposes the app's private "setting" preferences file, an RxSharedPreferences wrapper over it,
 * and a reactive String preference under the key "sid", each once per component.
 */
package com.evritro.distribution.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.evritro.distribution.CcApplication;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class PrefsModule {

    /**
     * MODE_PRIVATE keeps the file readable only by this app's user id.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(CcApplication application) {
        return application.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Depends on the RxSharedPreferences below, which wraps the "setting" file, so the value
     * persists across launches.
     */
    @Provides
    @Singleton
    Preference<String> provideSidPreference(RxSharedPreferences rxSharedPreference) {
        return rxSharedPreference.getString("sid");
    }

    @Provides
    @Singleton
    RxSharedPreferences provideRxPreferences(SharedPreferences sharedPreferences) {
        return RxSharedPreferences.create(sharedPreferences);
    }

}
