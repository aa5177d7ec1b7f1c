package com.evritro.distribution;

import android.app.Activity;

import com.evritro.distribution.ui.login.SplashActivity;

import org.junit.Test;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.DeliveryBackend;

/**
 * The start example: runs the app in Robolectric from its launcher against the backend stand-in and prints
 * each screen it reaches with its visible texts. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        DeliveryBackend backend = new DeliveryBackend();
        backend.start();
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // -Dtap=text1,text2: what the person taps, in order, when the screen shows it
            Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("tap", "").split(",")));
            for (int i = 0; i < Integer.getInteger("screens", 2); i++) {
                System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppRun.texts(screen));
                if (AppRun.texts(screen).contains(taps.peek())) AppRun.tap(screen, taps.pop());
                screen = AppRun.next();
            }
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppRun.texts(screen));
        } finally {
            backend.stop();
        }
    }
}
