/*
 * Robolectric tests that start the app from login against a stub delivery backend and check the
 * home screen. The backend is started before each test and stopped after it, and each test then
 * logs in as the rider through AppRun.loginAs. The tests cover the bottom tabs with their badge
 * counts, the services the home screen starts, sending the push registration id, leaving with two
 * back presses, and the pushed order reminder. startedServices drains the application's queue of
 * started-service intents, so each call sees only services started since the previous drain.
 */
package com.evritro.distribution.ui.home;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.dialog.PushNotifyDialog;
import com.evritro.distribution.ui.home.map.LocationService;
import com.evritro.distribution.utils.common.LoginInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell's jobs and the pushed order reminder, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeJobsTest {

    private DeliveryBackend backend;

    @Before
    public void start() throws Exception {
        // A fresh backend per test keeps each test's changes to orders and login data away from
        // the next test.
        backend = new DeliveryBackend();
        backend.start();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /**
     * Pops every intent the shadow application recorded as a started service and returns their
     * class names in start order. The queue is empty afterwards, so a later call reports only
     * services started after this one.
     */
    private static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void homeShowsThreeTabsWithBadgesAndStartsTheLocationService() {
        HomeActivity home = AppRun.loginAs(Screens.RIDER);
        // badges: open orders and cancelled 3+1+2+1, exceptions 1, unread messages 2
        List<String> tabs = Arrays.asList("订单管理", "7", "订单异常", "1", "个人中心", "2");
        // The size check keeps subList from failing while the screen is still filling. The tab bar
        // is expected as the last six texts on screen.
        AppRun.runUntil(() -> {
            List<String> texts = AppRun.texts(home);
            return texts.size() > 6 && texts.subList(texts.size() - 6, texts.size()).equals(tabs);
        });
        // Checked only after the tabs have loaded, so the home screen has finished starting up.
        assertTrue(startedServices().contains(LocationService.class.getName()));

        // Switching to the personal tab should load the rider's profile, whose name comes from the
        // backend.
        Screens.tap(home.getWindow().getDecorView(), "个人中心");
        AppRun.runUntil(() -> AppRun.texts(home).contains("张三"));
    }

    @Test
    public void clientIdServiceSendsTheRegistrationIdOnce() {
        HomeActivity home = AppRun.loginAs(Screens.RIDER);
        // the login carried the push id: nothing more to send
        assertFalse(startedServices().contains(HomeActivity.ClientIdService.class.getName()));

        // a session whose login went without it
        SharedPreferences prefs = home.getSharedPreferences("ccw.name.loginInfo", 0);
        // The stored login info is a JSON string, so the flag is flipped by plain text
        // replacement. This only works if the stored form has no spaces around the colon.
        String info = prefs.getString("ccw.key.loginInfo", "");
        // commit writes synchronously, so the next HomeActivity reads the changed flag when it is
        // created.
        prefs.edit().putString("ccw.key.loginInfo", info.replace("\"isSendClientId\":1", "\"isSendClientId\":0")).commit();
        home.finish();
        // setup drives a new home screen through its lifecycle, and creating it reads the flag
        // that is now 0.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent service = null;
        Intent next;
        // Keeps the last ClientIdService intent in the queue and skips any other service.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service = next.getComponent().getClassName().equals(HomeActivity.ClientIdService.class.getName()) ? next : service;
        }
        // The service is built with the same intent the activity started it with.
        HomeActivity.ClientIdService clientId = Robolectric.buildService(HomeActivity.ClientIdService.class, service).create().get();
        // a process restart brings no home screen back, so the system must not restart it alone
        assertEquals(Service.START_NOT_STICKY, clientId.onStartCommand(service, 0, 1));
        // The service is expected to send the id and write the flag back to 1 in the stored login
        // info.
        AppRun.runUntil(() -> prefs.getString("ccw.key.loginInfo", "").contains("\"isSendClientId\":1"));

        // A third home screen reads flag 1, so no ClientIdService should start: the id goes out
        // only once.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(startedServices().contains(HomeActivity.ClientIdService.class.getName()));
    }

    @Test
    public void backTwiceExits() {
        HomeActivity home = AppRun.loginAs(Screens.RIDER);
        // A press is a down event followed by an up event, and both are dispatched to the
        // activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The first press only shows the toast, and the activity stays open.
        assertEquals(home.getString(R.string.again_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The second press finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void pushedReminderSoundsAndLeadsToThePickupTab() {
        HomeActivity home = AppRun.loginAs(Screens.RIDER);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Gives the shadow player media info for any data source, so the sound the app sets up can
        // reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Collects every shadow player created from here on, so players.get(0) is the first one
        // the reminder creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        // what JPush hands the app for a custom message
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // The dialog is expected to show the flowID value with a leading '#'.
        push.putExtra("cn.jpush.android.EXTRA", "{\"flag\":\"2001\",\"type\":\"1\",\"flowID\":\"LS9003\",\"coExpressId\":\"9003\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        PushNotifyDialog dialog = AppRun.next(PushNotifyDialog.class);
        assertTrue(AppRun.texts(dialog).containsAll(Arrays.asList("配送提醒", "#LS9003")));
        // The reminder sound must have started, not only been prepared.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // the dialog covers home; closing it brings home back on the pickup tab
        ReflectionHelpers.callInstanceMethod(home, "onPause");
        dialog.findViewById(R.id.iv_finish).performClick();
        assertTrue(dialog.isFinishing());
        // Resuming home is the point where the test expects the pager to move to the pickup tab.
        ReflectionHelpers.callInstanceMethod(home, "onResume");
        ViewPager pager = home.findViewById(R.id.vp_container);
        AppRun.runUntil(() -> pager.getCurrentItem() == LoginInfoUtil.PICKUP_TAB);
    }
}
