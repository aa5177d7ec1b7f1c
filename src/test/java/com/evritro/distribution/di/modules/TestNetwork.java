/*
 * Builds the app's real Retrofit client and ApiService for tests, so requests go through the same
 * interceptor, cookie jar and converter the app uses. Call retrofit first and then apiService with
 * its result. retrofit changes process-wide state before calling any module provider: the static
 * application, the Rx io and main-thread schedulers, and the server address system property. reset
 * clears the property and the Rx handlers again, so run it after each test.
 */
package com.evritro.distribution.di.modules;

import android.content.Context;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.api.RemoteRepository;
import com.evritro.distribution.data.api.ServerAddress;
import com.evritro.distribution.data.cookie.CookieStore;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;

/**
 * The app's network stack as ApiModule and DataModule build it, with the server address setting
 * pointing every host at a MockWebServer on loopback, and Rx threads made synchronous.
 */
public final class TestNetwork {

    /**
     * One CookieStore is passed to both the interceptor and the cookie jar, so cookies the mock
     * server sets are the ones the interceptor later reads.
     */
    public static Retrofit retrofit(Context context, MockWebServer server) {
        CcApplication.application = (android.app.Application) context.getApplicationContext();
        // The trampoline scheduler runs work on the calling thread, so io and main-thread
        // subscriptions finish before the test's next line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString());
        ApiModule api = new ApiModule();
        DataModule data = new DataModule();
        CookieStore store = new CookieStore(context);
        OkHttpClient client = api.provideOkHttpClient(data.provideInterceptor(store), data.provideCookieJar(store));
        return api.provideRetrofit(api.provideBaseUrl(), client, data.provideMoshi());
    }

    /**
     * All five APIs come from the same Retrofit instance and are wrapped in one RemoteRepository,
     * then in the DataModule data source.
     */
    public static ApiService apiService(Retrofit retrofit) {
        ApiModule api = new ApiModule();
        return new DataModule().provideDataSource(new RemoteRepository(api.provideCommonApi(retrofit),
                api.provideFileApi(retrofit), api.provideGoodsApi(retrofit), api.provideSessionApi(retrofit),
                api.provideEntityApi(retrofit)));
    }

    /**
     * Clears the property and scheduler handlers in the reverse order that retrofit set them.
     */
    public static void reset() {
        System.clearProperty(ServerAddress.PROPERTY);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
