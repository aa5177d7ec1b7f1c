/*
 * Covers how the app starts: the application class, the splash screen's routing, the version
 * check, the guide and session expiry. Each test runs in a fresh AppRun process with its own
 * DeliveryBackend. backend.publishVersion sets the version the splash screen finds, forced or
 * optional. A wifi network changes how an optional update is handled, and an unreachable server
 * address makes the check fail. The last test expires the backend's tokens mid-session to check
 * that a refused request anywhere closes the open screens and returns to login.
 */
package com.evritro.distribution.ui.login;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.api.ServerAddress;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.training.TrainingCourseActivity;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.download.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: application, launcher routing, version check, guide, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private DeliveryBackend backend;

    @Before
    public void setUp() throws IOException {
        AppRun.newProcess();
        backend = new DeliveryBackend();
        backend.start();
    }

    @After
    public void tearDown() throws IOException {
        backend.stop();
    }

    /** The application is the app's, a first run goes through the guide to login, a saved login goes home. */
    @Test
    public void firstRunGoesThroughTheGuideToLoginAndASavedLoginHome() {
        // The runner created the app's own Application class and its component graph was built
        // during startup.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CcApplication);
        assertNotNull(CcApplication.getAppComponent());
        // With no preferences written, the splash treats this as a first run and opens the guide.
        Robolectric.buildActivity(SplashActivity.class).setup();

        GuidePageActivity guide = AppRun.next(GuidePageActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp);
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);
        // On the last page the row of page indicators is hidden.
        assertEquals(View.GONE, guide.findViewById(R.id.ll_views).getVisibility());
        long now = SystemClock.uptimeMillis();
        // A leftward drag from x 600 to x 300 past the last page leaves the guide for login.
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 400, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 300, 400, 0));
        LoginJobsTest.logIn(AppRun.next(LoginActivity.class), "13800000001", DeliveryBackend.SEED_PASSWORD);
        AppRun.next(HomeActivity.class);

        // The saved login makes a second splash go straight to home.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.next(HomeActivity.class);
    }

    @Test
    public void forcedUpdateOpensTheDownloadScreenWithNoWayPast() {
        // A forced update hides the cancel button, and back does not finish the download screen.
        backend.publishVersion("1.1.0", 25, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        DownloadActivity download = AppRun.next(DownloadActivity.class);
        assertTrue(AppRun.texts(download).contains("更新版本1.1.0"));
        assertEquals(View.GONE, download.findViewById(R.id.iv_cancel).getVisibility());
        download.onBackPressed();
        assertFalse(download.isFinishing());
    }

    @Test
    public void optionalUpdateCanBeSkipped() {
        backend.publishVersion("1.1.0", 25, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DownloadActivity download = AppRun.next(DownloadActivity.class);
        download.findViewById(R.id.iv_cancel).performClick();
        assertTrue(download.isFinishing());
        // Hands the download screen's result back to the splash screen as if it had returned,
        // after which the splash goes on to the guide.
        shadowOf(splash).receiveResult(download.getIntent(), shadowOf(download).getResultCode(), null);
        AppRun.next(GuidePageActivity.class);
    }

    @Test
    public void onWifiAnOptionalUpdateIsOnlyNoted() {
        // On a connected wifi network the optional update opens no screen; only its download URL
        // is kept in pendingUrl while the splash moves on to the guide.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        backend.publishVersion("1.1.0", 25, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.next(GuidePageActivity.class);
        assertTrue(LoginInfoUtil.getInstance().pendingUrl.endsWith("courier-1.1.0.apk"));
    }

    @Test
    public void failedVersionCheckSaysSoAndCloses() {
        // Port 1 on loopback is not expected to answer, so the version check fails, shows its
        // failure dialog, and the left button closes the splash screen.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals("检查更新失败", ((TextView) failure.findViewById(R.id.tv_content)).getText().toString());
        failure.findViewById(R.id.tv_l_button).performClick();
        AppRun.runUntil(splash::isFinishing);
    }

    @Test
    public void expiredSessionAnywhereReturnsToLoginAndClosesTheRest() {
        HomeActivity home = AppRun.loginAs("13800000001");
        AppRun.tap(home, "个人中心");
        AppRun.runUntil(() -> AppRun.texts(home).contains("张三"));
        // Tokens expire after the profile has loaded; the next request, from the training screen,
        // is refused, which opens login with the expiry toast and finishes both home and the
        // training screen.
        backend.expireTokens();
        LoginJobsTest.click(home.findViewById(R.id.rl_training));
        TrainingCourseActivity courses = AppRun.next(TrainingCourseActivity.class);

        AppRun.next(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertTrue(courses.isFinishing());
    }
}
