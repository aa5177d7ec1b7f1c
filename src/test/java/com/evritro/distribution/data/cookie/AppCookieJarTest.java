/*
 * Checks that AppCookieJar, installed as the OkHttp cookie jar over a CookieStore, sends a cookie
 * the server set on the next request. It also checks that the cookie is kept in storage that a new
 * CookieStore for the same application can read, and that a cookie which has already expired is
 * dropped. Each test queues two replies, makes two requests to the same URL and inspects the
 * second recorded request.
 */
package com.evritro.distribution.data.cookie;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;

/**
 * A cookie the server sets is sent with the next request and is still there after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppCookieJarTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each client gets its own AppCookieJar over the given store, so the only cookies it sends are
     * those the store holds.
     */
    private OkHttpClient client(CookieStore store) {
        return new OkHttpClient.Builder().cookieJar(new AppCookieJar(store)).build();
    }

    @Test
    public void keepsResponseCookieForNextRequestAndRestart() throws Exception {
        // Path=/ makes the cookie match every path on the server, including /deliver/.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "CCWTOKEN=abc; Path=/"));
        server.enqueue(new MockResponse());
        server.start();
        HttpUrl url = server.url("/deliver/");
        OkHttpClient client = client(new CookieStore(RuntimeEnvironment.getApplication()));

        // Each response is closed so its connection is released before the next call.
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        // The first recorded request went out before any cookie was set and is discarded.
        server.takeRequest();
        assertEquals("CCWTOKEN=abc", server.takeRequest().getHeader("Cookie"));

        // A second CookieStore built from the same application stands for a restart; reading the
        // cookie back through it shows the cookie was stored, not only held by the first store
        // object.
        CookieStore afterRestart = new CookieStore(RuntimeEnvironment.getApplication());
        assertEquals("abc", afterRestart.get(url).get(0).value());
    }

    @Test
    public void expiredCookieIsNotSent() throws Exception {
        // Max-Age=0 makes the cookie expired as soon as it is received.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "CCWTOKEN=abc; Path=/; Max-Age=0"));
        server.enqueue(new MockResponse());
        server.start();
        HttpUrl url = server.url("/deliver/");
        OkHttpClient client = client(new CookieStore(RuntimeEnvironment.getApplication()));

        client.newCall(new Request.Builder().url(url).build()).execute().close();
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        server.takeRequest();
        // The second request carries no Cookie header at all, not just an empty one.
        assertEquals(null, server.takeRequest().getHeader("Cookie"));
    }
}
