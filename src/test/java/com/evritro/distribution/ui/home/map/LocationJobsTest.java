/*
 * Runs LocationService and the home screen under Robolectric against a local DeliveryBackend. The
 * amap location client and route search are swapped for shadows, so no device position or route
 * server is involved. Positions reach the service by calling its location manager's listener
 * directly. The backend's record for courier "1001" holds latitude, longitude and a count of
 * posts; since posting is asynchronous, tests poll it with AppRun.runUntil. Further tests cover
 * connectivity broadcasts, the logout broadcast, the ride distance in the order list and the
 * report sent when the app comes back to the foreground.
 */
package com.evritro.distribution.ui.home.map;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.evritro.distribution.AppRun;
import com.evritro.distribution.LifecycleTracker;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.utils.common.LoginInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location reports: LocationService, started by the home screen, posts the position the location client stored
 * at each tick of its five-minute timer, follows connectivity and stops on logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocationJobsTest.ShadowLocationClient.class, LocationJobsTest.ShadowRouteSearch.class})
public class LocationJobsTest {

    /** The amap location client finds no position here: it only keeps whether the app switched it on. */
    @Implements(AMapLocationClient.class)
    public static class ShadowLocationClient {
        /**
         * Kept per shadow instance and false until the app calls startLocation, so isStarted
         * reflects only what the service itself switched on or off.
         */
        private boolean started;

        @Implementation
        protected void startLocation() {
            started = true;
        }

        @Implementation
        protected void stopLocation() {
            started = false;
        }

        @Implementation
        protected boolean isStarted() {
            return started;
        }
    }

    /** The amap route search has no server here: it keeps the ride asked for, and the test answers it. */
    @Implements(RouteSearch.class)
    public static class ShadowRouteSearch {
        /**
         * Static because the app builds the RouteSearch itself and the test holds no handle to it;
         * the value outlives a test, so the test that reads it resets it to null first.
         */
        static volatile RouteSearch.RideRouteQuery ride;

        /**
         * Only records the query and sends no request; the result callback runs only when a test
         * calls it by hand.
         */
        @Implementation
        protected void calculateRideRouteAsyn(RouteSearch.RideRouteQuery query) {
            ride = query;
        }
    }

    // JUnit builds a new instance for each test method, so each test gets its own backend, started
    // in setUp and stopped in tearDown.
    private final DeliveryBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    public LocationJobsTest() throws Exception {
        backend = new DeliveryBackend();
    }

    @Before
    public void setUp() throws Exception {
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** The service as the platform creates and starts it for the intent the app started. */
    private LocationService start(Intent intent) {
        // The service's onCreate must run before onStartCommand, as on a device; flags 0 and start
        // id 1 are those of a first start.
        return Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1).get();
    }

    /** The location client reports a fix to the service's listener. */
    private static void fix(LocationService service, double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Calls the listener held by the service's location manager directly, because the shadowed
        // client never produces a position of its own.
        locations(service).mLocationListener.onLocationChanged(location);
    }

    private static LocationManager locations(LocationService service) {
        // Read by reflection, so renaming that field breaks these tests only when they run, not
        // when they compile.
        return ReflectionHelpers.getField(service, "locationManager");
    }

    @Test
    public void homeStartsThePositionReports() {
        // Logging in opens home, which asks to start the service; Robolectric only records that
        // start, so the test finds the intent and runs the service itself.
        AppRun.loginAs("13800000001");
        Intent started = null;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            // The last matching intent wins; if none matches, started stays null and the service
            // is built with no intent.
            if (intent.getComponent().getClassName().equals(LocationService.class.getName())) started = intent;
        }
        LocationService service = start(started);
        assertTrue(locations(service).isStarted());
        fix(service, 22.61, 114.12);
        // the timer's first tick comes a second after the start
        AppRun.runUntil(() -> backend.position("1001")[2] == 1);
        assertArrayEquals(new double[]{22.61, 114.12, 1}, backend.position("1001"), 0);
        // five minutes on, the next tick posts the newer fix
        fix(service, 22.62, 114.13);
        // Calling run directly stands in for the five-minute wait; the post count goes from 1 to 2
        // with the newer coordinates.
        service.mTimerTask.run();
        AppRun.runUntil(() -> backend.position("1001")[2] == 2);
        assertArrayEquals(new double[]{22.62, 114.13, 2}, backend.position("1001"), 0);
    }

    @Test
    public void onlyALoggedInCourierWithAFixIsReported() {
        // Starts with no saved login, so the first tick below has no courier to report for and
        // posts nothing.
        AppRun.newProcess();
        LocationService service = start(new Intent(app, LocationService.class));
        // the ticks are the test's to give
        service.mTimerTask.cancel();
        fix(service, 22.61, 114.12);
        service.mTimerTask.run();
        // Lets anything the tick posted to the main looper run before the login is saved.
        shadowOf(Looper.getMainLooper()).idle();
        LoginInfoParser courier = new LoginInfoParser();
        courier.setPsDeliverId("1001");
        LoginInfoUtil.saveLoginInfo(app, courier);
        // Even with a courier saved, a latitude of 0 is not posted; only the third tick reaches
        // the backend, which is why the count is 1 and the coordinates are the third position's.
        fix(service, 0, 114.12);
        service.mTimerTask.run();
        shadowOf(Looper.getMainLooper()).idle();
        fix(service, 22.63, 114.14);
        service.mTimerTask.run();
        AppRun.runUntil(() -> backend.position("1001")[2] > 0);
        assertArrayEquals(new double[]{22.63, 114.14, 1}, backend.position("1001"), 0);
    }

    @Test
    public void connectivitySwitchesLocationAndLogoutStopsTheService() {
        LocationService service = start(new Intent(app, LocationService.class));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is what the service treats as offline, and it switches location
        // off; putting back the original network switches it on again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(locations(service).isStarted());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(locations(service).isStarted());

        // what the settings screen sends on logout
        app.sendBroadcast(new Intent("com.evritro.orderManager.LocationService"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // TimerTask.cancel returns false when the task is already cancelled, which shows the
        // service stopped its timer when it stopped itself.
        assertFalse(service.mTimerTask.cancel());
    }

    @Test
    public void ridingDistanceShowsInTheOrderList() {
        // Cleared because the static query survives from earlier tests and would end the wait
        // below at once.
        ShadowRouteSearch.ride = null;
        HomeActivity home = AppRun.loginAs("13800000001");
        // the list's first order names the market; the distance to it is asked of the route search
        AppRun.runUntil(() -> ShadowRouteSearch.ride != null);
        LatLonPoint market = ShadowRouteSearch.ride.getFromAndTo().getTo();
        assertArrayEquals(new double[]{22.5431, 114.0579}, new double[]{market.getLatitude(), market.getLongitude()}, 1e-9);
        // The list shows "--km" until the route search answers.
        assertTrue(AppRun.texts(home).contains("--km"));

        // A single ride path of 1500 metres, handed straight to the distance util's callback as if
        // the search had returned it, is shown as 1.5km and replaces the placeholder.
        RidePath path = new RidePath();
        path.setDistance(1500);
        RideRouteResult route = new RideRouteResult();
        route.setPaths(Collections.singletonList(path));
        DistanceCalculateUtil.get(app).onRideRouteSearched(route, AMapException.CODE_AMAP_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(home).contains("1.5km"));
        assertFalse(AppRun.texts(home).contains("--km"));
    }

    /** LifecycleTracker: the first screen started after the app was hidden reports the courier back. */
    @Test
    public void backInTheForegroundIsReported() {
        HomeActivity home = AppRun.loginAs("13800000001");
        // Logging in alone has not yet sent an access report for the courier.
        assertEquals(0, backend.accesses("1001"));
        // Pause and stop, then TRIM_MEMORY_UI_HIDDEN, is how the platform signals that the app's
        // UI went to the background; restarting the same screen then sends exactly one report and
        // clears the tracker's first-launch flag.
        Instrumentation platform = ActivityThread.currentActivityThread().getInstrumentation();
        platform.callActivityOnPause(home);
        platform.callActivityOnStop(home);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        platform.callActivityOnRestart(home);
        platform.callActivityOnStart(home);
        AppRun.runUntil(() -> backend.accesses("1001") == 1);
        assertFalse(LifecycleTracker.firstLaunch);
    }
}
