/*
 * Builds the HTTP stack that the app's remote interfaces share: one OkHttpClient, one Retrofit
 * over a fixed base URL, and one proxy per API interface. Each request first has its URL
 * rewritten, then passes the Interceptor bound in DataModule, with cookies handled by the injected
 * CookieJar. Retrofit converts JSON through the app's Moshi and lets interface methods return
 * RxJava 2 types.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.api.CenterService;
import com.evritro.distribution.data.api.DeliverymanApi;
import com.evritro.distribution.data.api.FridgeOrderApi;
import com.evritro.distribution.data.api.MarkerApi;
import com.evritro.distribution.data.api.ServerAddress;
import com.evritro.distribution.data.api.UnusualOrderApi;
import com.evritro.distribution.data.api.WalletApi;
import com.evritro.distribution.utils.helper.StsTokenApi;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@Module
public final class ApiModule {

    /**
     * Retrofit.create builds a proxy that turns each interface method into an HTTP call; singleton
     * scope keeps one proxy per interface in the component.
     */
    @Provides
    @Singleton
    DeliverymanApi provideSessionApi(Retrofit retrofit) { return retrofit.create(DeliverymanApi.class); }

    /**
     * Retrofit resolves each endpoint path against this string, so it has to end in a slash;
     * changing it moves every API at once.
     */
    @Provides
    @Singleton
    String provideBaseUrl() { return "http://gateway.delivery.example:/deliver/"; }

    @Provides
    @Named
    @Singleton
    OkHttpClient provideOkHttpClient(Interceptor interceptor, CookieJar cookieJar) {
        // The lambda keeps method, headers and body and only swaps in the URL that
        // ServerAddress.resolve returns for the original URL string.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // ServerAddress first, so the sign and the cookies go with the address actually called.
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(ServerAddress.resolve(chain.request().url().toString())).build()))
                .addInterceptor(interceptor)
                .cookieJar(cookieJar);

        // Connect, read and write each give up after 15 seconds, so one stalled phase fails the
        // call instead of hanging it.
        return builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(String baseUrl, @Named OkHttpClient client, Moshi moshi) {
        // Every API proxy in this module comes from this one instance, so they all share the
        // client, base URL, converter and call adapter.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    MarkerApi provideOrderApi(Retrofit retrofit) { return retrofit.create(MarkerApi.class); }

    @Provides
    @Singleton
    CenterService provideCommonApi(Retrofit retrofit) { return retrofit.create(CenterService.class); }

    @Provides
    @Singleton
    StsTokenApi provideUtilsApi(Retrofit retrofit) { return retrofit.create(StsTokenApi.class); }

    @Provides
    @Singleton
    WalletApi provideEntityApi(Retrofit retrofit) { return retrofit.create(WalletApi.class); }

    @Provides
    @Singleton
    FridgeOrderApi provideGoodsApi(Retrofit retrofit) { return retrofit.create(FridgeOrderApi.class); }

    @Provides
    @Singleton
    UnusualOrderApi provideFileApi(Retrofit retrofit) { return retrofit.create(UnusualOrderApi.class); }

}
