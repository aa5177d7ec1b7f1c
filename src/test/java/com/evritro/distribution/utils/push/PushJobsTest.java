/*
 * Sends push broadcasts to the app's receivers in Robolectric and checks what each flag leads to.
 * New-order messages play an alert, vibrate and broadcast to the order screens. Other flags
 * refresh a list or open a dialog, and an opened notification starts the screen its flag names.
 * Each push carries its fields as a JSON string in the EXTRA, and push idles the main looper so
 * the receivers have run before the asserts. Handling needs a logged-in courier, made through
 * AppRun.loginAs or a saved LoginInfoParser; a last test sends the alias and tag results to the
 * action cache.
 */
package com.evritro.distribution.utils.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.dialog.PushNotifyDialog;
import com.evritro.distribution.ui.distribution.MyInviteEarningsActivity;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.center.MessageActivity;
import com.evritro.distribution.utils.color.AlertPlayer;
import com.evritro.distribution.utils.common.LoginInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages: the push service's broadcasts reach JMessageReceiver and JActionReceiver through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static final String MESSAGE = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private final DeliveryBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The backend is created per test instance; setUp starts it and tearDown stops it.
     */
    public PushJobsTest() throws Exception {
        backend = new DeliveryBackend();
    }

    @Before
    public void setUp() throws Exception {
        backend.start();
        AppRun.newProcess();
        // the alert sounds are playable media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** A push as the push service delivers it: a broadcast carrying the message's fields as the EXTRA json. */
    private void push(String action, String extra) {
        app.sendBroadcast(new Intent(action).putExtra("cn.jpush.android.EXTRA", extra));
        // In Robolectric, sendBroadcast queues delivery on the main looper; idling it runs the
        // receivers, and any broadcasts they send, before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Actions of every broadcast sent so far in the test, oldest first, the pushes themselves
     * included.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) actions.add(intent.getAction());
        return actions;
    }

    /**
     * Takes the next started activity off the queue, so each call sees a new one; it throws when
     * no activity was started.
     */
    private String nextScreen() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Saves a login for courier 1001 directly, which lets the receivers handle pushes without
     * opening any screen.
     */
    private void storeLogin() {
        LoginInfoParser courier = new LoginInfoParser();
        courier.setPsDeliverId("1001");
        LoginInfoUtil.saveLoginInfo(app, courier);
    }

    @Test
    public void newOrderMessageAlertsTheCourier() {
        AppRun.loginAs("13800000001");
        push(MESSAGE, "{\"flag\":\"2003\",\"type\":\"1\"}");
        assertTrue(broadcasts().contains("com.evritro.orderManager.newOrder"));
        // The alert player keeps its MediaPlayer in the private field player; it can play only
        // because setUp gave every source media info.
        MediaPlayer alert = ReflectionHelpers.getField(AlertPlayer.getInstance(app), "player");
        assertTrue(alert.isPlaying());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // the courier opens the order notification while home shows: home is told, not started again
        push(OPENED, "{\"flag\":\"2003\",\"type\":\"1\"}");
        // The list holds every broadcast so far, so only the last two are compared: the opened
        // push sends newOrder and then newOrderComeIn.
        List<String> sent = broadcasts();
        assertEquals(Arrays.asList("com.evritro.orderManager.newOrder", "com.evritro.orderManager.newOrderComeIn"),
                sent.subList(sent.size() - 2, sent.size()));
    }

    @Test
    public void messagesAndOpenedNotificationsGoByFlag() {
        storeLogin();
        push(MESSAGE, "{\"flag\":\"1001\",\"type\":\"1\"}");
        assertTrue(broadcasts().contains("com.evritro.distribution.ui.home.fragment.assigned"));
        push(MESSAGE, "{\"flag\":\"2002\",\"type\":\"1\"}");
        // Flag 2002 starts no screen, so the started-activity queue stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Flag 2001 with flowID LS9003 and coExpressId 9003 opens PushNotifyDialog, which shows
        // the flow id with a leading #.
        push(MESSAGE, "{\"flag\":\"2001\",\"type\":\"1\",\"flowID\":\"LS9003\",\"coExpressId\":\"9003\"}");
        PushNotifyDialog dialog = AppRun.next(PushNotifyDialog.class);
        assertTrue(AppRun.texts(dialog).containsAll(Arrays.asList("配送提醒", "#LS9003", "9003")));

        push(OPENED, "{\"flag\":\"1001\",\"type\":\"1\"}");
        // Opened notifications go by flag: 1001 to messages, 3001 to invite earnings, 2003 home
        // with the first tab requested and a newOrderComeIn broadcast.
        assertEquals(MessageActivity.class.getName(), nextScreen());
        push(OPENED, "{\"flag\":\"3001\",\"type\":\"1\"}");
        assertEquals(MyInviteEarningsActivity.class.getName(), nextScreen());
        push(OPENED, "{\"flag\":\"2003\",\"type\":\"1\"}");
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertTrue(LoginInfoUtil.resetToFirstTab);
        assertTrue(broadcasts().contains("com.evritro.orderManager.newOrderComeIn"));
    }

    @Test
    public void nothingIsHandledWhileLoggedOut() {
        // No login is saved in this test, so neither push may broadcast or start anything.
        push(MESSAGE, "{\"flag\":\"2003\",\"type\":\"1\"}");
        push(OPENED, "{\"flag\":\"1001\",\"type\":\"1\"}");
        assertFalse(broadcasts().contains("com.evritro.orderManager.newOrder"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aliasAndTagResultsReachTheActionCache() {
        for (String operation : new String[]{"alias", "tag", "check_tag"}) {
            // Three RECEIVE_MESSAGE broadcasts with the same sequence 7, one per operation; one
            // idle afterwards delivers all of them.
            app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                    .putExtra("operation", operation).putExtra("sequence", 7));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects three log lines under that tag in all.
        assertEquals(3, ShadowLog.getLogsForTag("JPushActionCache").size());
    }
}
