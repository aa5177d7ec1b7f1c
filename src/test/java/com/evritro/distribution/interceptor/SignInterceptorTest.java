/*
 * Checks SignInterceptor by sending real requests through an OkHttpClient to a MockWebServer and
 * reading the "sign" header the server received. setUp stores the cookie CCWTOKEN=abc for the
 * server's URL, so each expected plaintext is the request content followed by "abc". Each test
 * compares the header with SignUtil.sign of the string it expects. Each request needs one queued
 * response. setUp queues one, and a test that sends two requests queues another.
 */
package com.evritro.distribution.interceptor;

import android.app.Application;

import com.evritro.distribution.data.cookie.CookieStore;
import com.evritro.distribution.utils.sign.SignUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The sign header signs the query (GET) or the body (other methods) followed by the session cookie.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInterceptorTest {
    private final MockWebServer server = new MockWebServer();
    private OkHttpClient client;
    private HttpUrl url;

    @Before
    public void setUp() throws Exception {
        // One queued response serves exactly one request. The test that sends a second request
        // queues a second response itself.
        server.enqueue(new MockResponse());
        server.start();
        url = server.url("/deliver/order/list?psDeliverId=42");
        CookieStore store = new CookieStore(RuntimeEnvironment.getApplication());
        // The cookie is scoped to this URL's host, so a request to another host name finds no
        // cookie.
        store.add(url, Cookie.parse(url, "CCWTOKEN=abc"));
        client = new OkHttpClient.Builder().addInterceptor(new SignInterceptor(store)).build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Executes the call and closes the response, then takes the recorded request from the server.
     * takeRequest waits until the request has arrived.
     */
    private String signSent(Request request) throws Exception {
        client.newCall(request).execute().close();
        return server.takeRequest().getHeader("sign");
    }

    @Test
    public void getSignsQueryAndCookie() throws Exception {
        // GET signs the query "psDeliverId=42" followed by the cookie value "abc", giving
        // "psDeliverId=42abc".
        assertEquals(SignUtil.sign("psDeliverId=42abc"), signSent(new Request.Builder().url(url).build()));
    }

    @Test
    public void postSignsBodyAndCookie() throws Exception {
        // POST signs the raw JSON body followed by "abc", and the query is left out.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"k\":\"v\"}");
        assertEquals(SignUtil.sign("{\"k\":\"v\"}abc"), signSent(new Request.Builder().url(url).post(body).build()));
    }

    @Test
    public void aRequestWithoutCookieSignsItsContentAlone() throws Exception {
        server.enqueue(new MockResponse());
        signSent(new Request.Builder().url(url).build());
        // Swaps between localhost and 127.0.0.1. The request still reaches the same server, but no
        // cookie is stored for that host, so only "psDeliverId=42" is signed.
        HttpUrl otherHost = url.newBuilder().host("localhost".equals(url.host()) ? "127.0.0.1" : "localhost").build();
        assertEquals(SignUtil.sign("psDeliverId=42"), signSent(new Request.Builder().url(otherHost).build()));
    }

    @Test
    public void multipartIsNotSigned() throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("a", "b").build();
        // A multipart body gets no sign header at all, so the header is null.
        assertNull(signSent(new Request.Builder().url(url).post(body).build()));
    }
}
