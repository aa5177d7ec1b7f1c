/*
 * Checks that one Retrofit built by TestNetwork for the running mock server sends three requests,
 * made through DeliverymanApi and StsTokenApi, to that server with their paths unchanged. The
 * replies are queued before the server starts, and each call blocks until it is answered. The
 * recorded requests are then taken back in the same order.
 */
package com.evritro.distribution.data.api;

import android.app.Application;

import com.evritro.distribution.di.modules.TestNetwork;
import com.evritro.distribution.utils.helper.StsTokenApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;

/**
 * With the server address set, the base URL and the absolute URLs (http and https) all reach that
 * one server, each keeping its path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerAddressTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        TestNetwork.reset();
        server.shutdown();
    }

    @Test
    public void everyHostGoesToTheSetServer() throws Exception {
        // One canned reply per call below; replies go out in queue order, so three calls need
        // three entries.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        }
        server.start();
        Retrofit retrofit = TestNetwork.retrofit(RuntimeEnvironment.getApplication(), server);

        retrofit.create(DeliverymanApi.class).getPersonStatus("42").blockingFirst();
        retrofit.create(DeliverymanApi.class).getLatestVersion("pkg", 1).blockingFirst();
        // execute() runs the Retrofit call synchronously, so all three requests are recorded
        // before the assertions.
        retrofit.create(StsTokenApi.class).fetchStsToken().execute();

        // takeRequest returns requests in arrival order, which matches the order of the calls
        // above.
        assertEquals("/deliver/deliveryman/personStatus/42", server.takeRequest().getPath());
        assertEquals("/globalpt/apps/latestVersion?bundle=pkg&platform=1", server.takeRequest().getPath());
        assertEquals("/oss/stsToken/distribution", server.takeRequest().getPath());
    }
}
