/*
 * Runs the app update flow in Robolectric against a local DeliveryBackend. Each test publishes a
 * newer version and lets the splash screen's version check open DownloadActivity. It then follows
 * the download through DownloadService to the saved apk and the install intent. setUp binds the
 * service before anything asks for it, and points external storage at the public directory so the
 * file provider can map the download folder. The cases are a forced update, an optional one
 * dismissed, a download resumed from a half-written temporary file, and one whose server has gone.
 */
package com.evritro.distribution.utils.download;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.data.api.ServerAddress;
import com.evritro.distribution.ui.login.LoginActivity;
import com.evritro.distribution.ui.login.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App update: the version check on start opens DownloadActivity, DownloadService with DownloadTask fetches the
 * apk from the backend stand-in and the installer gets it through CcFileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * Created in the constructor, so each test instance has its own seeded state; setUp starts it
     * and tearDown stops it.
     */
    private final DeliveryBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The one service instance built in setUp; binds receive its binder, and
     * resumesAPartDownloadedApk drives it directly through that binder.
     */
    private DownloadService service;

    public DownloadJobsTest() throws Exception {
        backend = new DeliveryBackend();
    }

    @Before
    public void setUp() throws Exception {
        backend.start();
        AppRun.newProcess();
        // as on a device, the public Download folder lies in the external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // the platform creates the service that DownloadManager binds
        service = Robolectric.buildService(DownloadService.class).create().get();
        // Robolectric creates no service on bindService by itself, so the binder of the service
        // built above is registered for the component, and any bind to DownloadService gets it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private DownloadActivity openUpdate(String version, boolean force) {
        // Build 25 is above the 24 the backend seeds, so the check sees an update; the download
        // path becomes apps/download/courier-<name>.apk.
        backend.publishVersion(version, 25, force);
        // Starting SplashActivity runs the version check, and AppRun.next takes the
        // DownloadActivity it opened.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRun.next(DownloadActivity.class);
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        DownloadActivity dialog = openUpdate("1.0.1", true);
        assertTrue(AppRun.texts(dialog).containsAll(Arrays.asList("更新版本1.0.1", "修复已知问题", "优化接单体验")));
        // A forced update hides the cancel icon.
        assertFalse(dialog.findViewById(R.id.iv_cancel).isShown());
        TextView ok = dialog.findViewById(R.id.tv_ok);
        ok.performClick();
        // Polls until the button text turns to install, which marks the finished download; the
        // toast is checked only after that.
        AppRun.runUntil(() -> "立即安装".equals(ok.getText().toString()));
        assertEquals("更新完成", ShadowToast.getTextOfLatestToast());
        // The saved file must hold exactly the backend's apk bytes.
        File apk = DownloadManager.getApkFile("apps/download/courier-1.0.1.apk");
        assertArrayEquals(backend.apk(), Files.readAllBytes(apk.toPath()));

        ok.performClick();
        // The second click on the same button starts the installer; the intent is read from the
        // shadow application.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // CcFileProvider hands the downloaded file out under its "download" root
        assertEquals("content://com.evritro.distribution.fileprovider/download/courier-1.0.1.apk", install.getDataString());
        // a forced update stays open and cannot be backed out of
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() {
        // Seeds the stored preferences before the splash starts: the first-open mark and a stored
        // version 24, the build the backend seeds.
        app.getSharedPreferences("ccw.name.isFirst", 0).edit().putString("ccw.key.isFirst", "firstOpenAppMark").commit();
        app.getSharedPreferences("ccw.name.setting", 0).edit().putLong("ccw.key.version", 24L).commit();
        backend.publishVersion("1.0.2", 25, false);
        // on a mobile network the optional update asks first
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DownloadActivity dialog = AppRun.next(DownloadActivity.class);
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertTrue(dialog.isFinishing());
        // Robolectric does not hand a finished activity's result to its caller, so the dialog's
        // result code is passed to the splash screen by hand, which then moves on to login.
        shadowOf(splash).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), null);
        AppRun.next(LoginActivity.class);
    }

    @Test
    public void resumesAPartDownloadedApk() throws Exception {
        String url = ServerAddress.resolve("http://gateway.example:/globalpt/apps/download/courier-1.0.3.apk");
        byte[] apk = backend.apk();
        File part = DownloadManager.getTempFile(url);
        part.getParentFile().mkdirs();
        // Half the apk goes into the temp file first, so with an apk of N bytes the download can
        // go on from byte N/2; the backend answers Range bytes=N/2- with 206 and the remaining N -
        // N/2 bytes, which must join into the full file.
        Files.write(part.toPath(), Arrays.copyOf(apk, apk.length / 2));
        ((DownloadService.DownloadBinder) service.onBind(null)).startDownload(url);
        File done = DownloadManager.getApkFile(url);
        AppRun.runUntil(done::exists);
        assertArrayEquals(apk, Files.readAllBytes(done.toPath()));
        assertEquals(4096, DownloadManager.getInstance().getStatus());
    }

    @Test
    public void failedDownloadOffersTheButtonAgain() throws Exception {
        DownloadActivity dialog = openUpdate("1.0.4", true);
        // Stopping the server before the click makes the download fail.
        backend.stop();
        dialog.findViewById(R.id.tv_ok).performClick();
        View buttons = dialog.findViewById(R.id.ll_button);
        // The buttons hide as soon as the click starts the download and come back only once the
        // failure is handled.
        assertFalse(buttons.isShown());
        AppRun.runUntil(buttons::isShown);
        assertEquals(256, DownloadManager.getInstance().getStatus());
        assertEquals("下载失败,请重新下载", ShadowToast.getTextOfLatestToast());
    }
}
