/*
 * Wires the data layer: a Moshi with the app's JSON adapters, one CookieStore built on the
 * application, and a CookieJar and an Interceptor both built over that same store, which ApiModule
 * installs on the HTTP client. It also binds ApiService to RemoteRepository.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.api.RemoteRepository;
import com.evritro.distribution.data.cookie.AppCookieJar;
import com.evritro.distribution.data.cookie.CookieStore;
import com.evritro.distribution.data.json.DateAdapter;
import com.evritro.distribution.data.json.JsonSafeAdapter;
import com.evritro.distribution.interceptor.SignInterceptor;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.CookieJar;
import okhttp3.Interceptor;

@Module
public final class DataModule {

    /**
     * Binds the interface to the concrete repository, so injecting ApiService yields the
     * RemoteRepository instance.
     */
    @Provides
    @Singleton
    ApiService provideDataSource(RemoteRepository remoteRepository) {
        return remoteRepository;
    }

    @Provides
    @Singleton
    CookieStore provideCookieStore(CcApplication application) {
        return new CookieStore(application);
    }

    /**
     * Adapters added through Moshi.Builder.add are consulted before Moshi's built-in ones, in the
     * order added.
     */
    @Provides
    @Singleton
    Moshi provideMoshi() {
        return new Moshi.Builder()
                .add(new JsonSafeAdapter())
                .add(new DateAdapter())
                .build();
    }

    @Provides
    @Singleton
    CookieJar provideCookieJar(CookieStore cookieStore) {
        return new AppCookieJar(cookieStore);
    }

    @Provides
    @Singleton
    Interceptor provideInterceptor(CookieStore cookieStore) {
        return new SignInterceptor(cookieStore);
    }
}
