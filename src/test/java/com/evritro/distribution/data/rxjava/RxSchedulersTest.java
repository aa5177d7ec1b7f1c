/*
 * Checks how receiveOrder's result is built from the reply envelope, using an ApiService built by
 * TestNetwork against a mock server. Each test queues one reply, calls receiveOrder(7, "42") and
 * asserts on the TestObserver straight away. Data comes out as the value and codes 200 and 201
 * pass. Other codes fail with ApiException carrying the code and msg, and code 9020 also publishes
 * a TokenErrEvent on RxBus. An HTTP error status fails with HttpException.
 */
package com.evritro.distribution.data.rxjava;

import android.app.Application;

import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.di.modules.TestNetwork;
import com.evritro.distribution.model.event.TokenErrEvent;
import com.evritro.distribution.ui.misc.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;

/**
 * The envelope every reply comes in: applySchedulers/handleResult unwrap its data, turn a failing
 * code into ApiException and announce an expired session with TokenErrEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxSchedulersTest {
    private final MockWebServer server = new MockWebServer();
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server.start();
        api = TestNetwork.apiService(TestNetwork.retrofit(RuntimeEnvironment.getApplication(), server));
    }

    @After
    public void tearDown() throws Exception {
        TestNetwork.reset();
        server.shutdown();
    }

    /**
     * The reply is queued before the call so it answers this one request.
     */
    private TestObserver<Boolean> receiveOrder(MockResponse reply) {
        server.enqueue(reply);
        return api.receiveOrder(7L, "42").test();
    }

    @Test
    public void successfulReplyGivesItsData() {
        receiveOrder(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":true}"))
                .assertValue(true).assertComplete();
    }

    @Test
    public void failingCodeBecomesApiException() {
        TestObserver<Boolean> observer = receiveOrder(new MockResponse().setBody("{\"code\":500,\"msg\":\"taken\"}"));
        observer.assertError(ApiException.class);
        ApiException e = (ApiException) observer.errors().get(0);
        assertEquals(500, e.getCode());
        assertEquals("taken", e.getMessage());
    }

    @Test
    public void expiredTokenPublishesTokenErrEvent() {
        // Subscribed before the call so that an event published while the reply is handled is
        // captured.
        TestObserver<TokenErrEvent> events = RxBus.observe(TokenErrEvent.class).test();
        receiveOrder(new MockResponse().setBody("{\"code\":9020,\"msg\":\"expired\"}"))
                .assertError(ApiException.class);
        // One expired reply gives exactly one event, carrying the envelope's msg; the call itself
        // still fails with ApiException.
        events.assertValueCount(1);
        assertEquals("expired", events.values().get(0).msg);
    }

    @Test
    public void code201PassesAsReply() {
        // Code 201 is treated like 200 here: data false is emitted and the call completes instead
        // of failing.
        receiveOrder(new MockResponse().setBody("{\"code\":201,\"msg\":\"again\",\"data\":false}"))
                .assertValue(false).assertComplete();
    }

    @Test
    public void replyWithoutDataCompletesEmpty() {
        // With no data field the call emits nothing yet completes, so subscribers cannot rely on a
        // value arriving.
        receiveOrder(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"))
                .assertNoValues().assertComplete();
    }

    @Test
    public void httpFailureBecomesHttpException() {
        // The failure comes from HTTP status 500 with an empty body, so the error is Retrofit's
        // HttpException rather than ApiException.
        receiveOrder(new MockResponse().setResponseCode(500)).assertError(HttpException.class);
    }
}
