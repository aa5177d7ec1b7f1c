package com.evritro.distribution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.login.LoginActivity;
import com.evritro.distribution.ui.login.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the start example and the job tests: the main looper is run while the app's
 * background work answers, and each screen the app starts is created as Android would create it.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Runs the main looper until the condition holds (30 s at most, for a loaded machine). */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screens next() created, for newProcess (a sweep of the app takes screens off its own list). */
    private static final List<Activity> created = new ArrayList<>();

    /** The next screen the app starts, created and resumed. */
    public static Activity next() {
        Intent[] started = new Intent[1];
        // intents without a component (the system's permission request) are no screen of the app: passed over
        runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        try {
            Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(cls, started[0]).setup().get();
            created.add(screen);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Activity activity = next();
        assertEquals(expected, activity.getClass());
        return (T) activity;
    }

    /** The texts a person sees on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the shown view whose text is the given one. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text, activity.getClass().getSimpleName());
    }

    /** Taps the shown view of the dialog whose text is the given one. */
    public static void tap(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text, "the dialog");
    }

    private static void tap(View root, String text, String where) {
        List<View> found = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                // the tap lands on the text's nearest clickable container (a tab, a list row), if any
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                (target.isClickable() ? target : view).performClick();
                shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click guard lets the next tap through
                return;
            }
        }
        throw new AssertionError("no '" + text + "' on " + where);
    }

    /**
     * What a new process starts with: the app's static caches (the prefs PrefsUtil keeps, the login info
     * LoginInfoUtil keeps in memory) hold nothing of an earlier test's application. loginAs calls it; a test
     * that starts from the launcher calls it first.
     */
    public static void newProcess() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.common.PrefsUtil.class, "appContext", null);
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(
                com.evritro.distribution.utils.common.PrefsUtil.class, "prefsCache").clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.common.LoginInfoUtil.class, "loginInfo", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.common.LoginInfoUtil.class, "personalInfo", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.common.LoginInfoUtil.class, "instance", null);
        // the camera and the fridge lock's connection
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.zxing.camera.CameraManager.class, "cameraManager", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.dalsatix.blekit.BleManager.class, "instance", null);
        // push, alert sound, update download, distances, foreground report
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.push.jpush.JPushNavigator.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.push.jpush.JPushActionCache.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.color.AlertPlayer.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.download.DownloadManager.class, "instance",
                org.robolectric.util.ReflectionHelpers.callConstructor(com.evritro.distribution.utils.download.DownloadManager.class));
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.ui.home.map.DistanceCalculateUtil.class, "sInstance", null);
        // the order counts, which keep the first screen that asked
        com.evritro.distribution.utils.color.OrderCounter.reset();
        // the message store's database (a new application has a new file)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.db.DatabaseHolder.class, "instance", null);
        // the help centre's station-master number and the personal centre's refresh mark
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.ui.home.center.HelpCenterActivity.class, "wardenTel", null);
        com.evritro.distribution.ui.home.fragment.CenterFragment.needRefresh = false;
        com.evritro.distribution.LifecycleTracker.firstLaunch = true;
        com.evritro.distribution.utils.common.LoginInfoUtil.foreground = false;
        com.evritro.distribution.utils.common.LoginInfoUtil.versionInfo = null;
        // the earlier tests' screens: what they watch on RxBus (the session expiry) ends as at their DESTROY
        List<com.evritro.distribution.ui.base.BaseActivity> screens =
                org.robolectric.util.ReflectionHelpers.getStaticField(CcApplication.class, "activities");
        for (com.evritro.distribution.ui.base.BaseActivity screen : screens) {
            org.robolectric.util.ReflectionHelpers.<io.reactivex.subjects.Subject<Object>>getField(screen, "lifeCycleSubject")
                    .onNext(com.evritro.distribution.data.rxjava.LifeCycle.DESTROY);
        }
        screens.clear();
        for (Activity screen : created) {
            if (screen instanceof com.evritro.distribution.ui.base.BaseActivity) {
                org.robolectric.util.ReflectionHelpers.<io.reactivex.subjects.Subject<Object>>getField(screen, "lifeCycleSubject")
                        .onNext(com.evritro.distribution.data.rxjava.LifeCycle.DESTROY);
            }
        }
        created.clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(CcApplication.class, "clickThrottle",
                new com.evritro.distribution.utils.common.ClickThrottle(1000L));
        // a tap's re-enable posted just before the earlier test ended, and the last toast's repeat guard
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evritro.distribution.utils.common.ToastUtil.class, "lastMessage", null);
    }

    /** From the launcher with a saved first-run mark, logs the seeded courier in and returns the home screen. */
    public static HomeActivity loginAs(String phone) {
        newProcess();
        RuntimeEnvironment.getApplication().getSharedPreferences("ccw.name.isFirst", 0).edit()
                .putString("ccw.key.isFirst", "firstOpenAppMark").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("ccw.name.setting", 0).edit()
                .putLong("ccw.key.version", 24L).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pass)).setText(DeliveryBackend.SEED_PASSWORD);
        login.findViewById(R.id.tv_login_bt).performClick();
        return next(HomeActivity.class);
    }
}
