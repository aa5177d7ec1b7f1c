/*
 * Exercises the scan screen in its three entry modes: order codes from the order list, any fridge
 * from the personal centre, and one order's own fridge. Each mode uses a faked camera, album and
 * Bluetooth lock. A scan works by firing the preview surface callbacks so the app opens its
 * camera, then feeding one preview frame that holds a QR code inside the framing rectangle the
 * scanner reads. Fridge codes are Bluetooth addresses, which FridgeLock then answers. The static
 * helpers phone, the three scan entries, openCamera and showCode are shared with FridgeJobsTest
 * and NfcJobsTest.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.ScanResultActivity;
import com.evritro.distribution.utils.zxing.android.CaptureActivity;
import com.evritro.distribution.utils.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import stub.backend.DeliveryBackend;

@RunWith(RobolectricTestRunner.class)
// a screen tall enough to show the second order of a list
@Config(qualifiers = "h1000dp")
public class CaptureJobsTest {

    private DeliveryBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DeliveryBackend();
        backend.start();
        // Runs before each test, so no test starts without camera permission, the beep and
        // Bluetooth LE enabled.
        phone();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void scanOrderCodeShowsResult() throws Exception {
        CaptureActivity capture = scanFromOrders();

        // The code's JSON names an order. A match hands off to the result screen and closes the
        // scanner.
        showCode(capture, "{\"flowId\":\"LS9003\",\"coSubOrderId\":90033}");

        ScanResultActivity result = AppRun.next(ScanResultActivity.class);
        AppRun.runUntil(() -> AppRun.texts(result).contains("该订单已取货"));
        assertTrue(AppRun.texts(result).contains("订单 #LS9003"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void fridgeCodeConnectsItsLockThenOffersCardsAndSettings() throws Exception {
        CaptureActivity capture = scanFromCentre();
        assertTrue(AppRun.texts(capture).contains("请扫描冰箱上方二维码"));

        // A fridge's code is just its lock's Bluetooth address, which the app connects to, and
        // answer() plays the lock accepting.
        showCode(capture, FridgeLock.ADDRESS);
        FridgeLock.answer();

        AppRun.runUntil(() -> AppRun.texts(capture).contains("连接成功"));
        assertTrue(AppRun.texts(capture).containsAll(Arrays.asList("绑定", "设置")));
    }

    @Test
    public void albumPictureIsDecodedAndHandedBack() throws Exception {
        CaptureActivity capture = scanFromOrders();
        AppRun.tap(capture, "相册");
        // The album button starts a pick for a result, and the intent is kept so the result can be
        // sent back to that same request.
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the album hands back a picture of a code
        BitMatrix matrix = new QRCodeWriter().encode("LS9003", BarcodeFormat.QR_CODE, 200, 200);
        // Each matrix cell becomes a black or white pixel at the same coordinates, 200 by 200, so
        // the file holds the code as drawn.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = new File(capture.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The app resolves the returned content address through the media DATA column, so this
        // cursor maps that address to the PNG just written.
        Uri uri = Uri.parse("content://gallery/images/1");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{file.getPath()}});
        shadowOf(capture.getContentResolver()).setCursor(uri, cursor);
        // Delivering the result makes the scanner decode the file and finish with the decoded text
        // in the result extra.
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        assertTrue(capture.isFinishing());
        assertEquals("LS9003", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void torchGoesOnAndOff() throws Exception {
        CaptureActivity capture = scanFromOrders();
        Camera camera = openCamera(capture);
        // Lists off and torch as supported flash modes, so the toggle has both to switch between.
        camera.getParameters().set("flash-mode-values", "off,torch");

        // Each tap flips the mode: the first from off to torch, the second back to off.
        AppRun.tap(capture, "闪光灯");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        AppRun.tap(capture, "闪光灯");
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    @Test
    public void codeThatIsNoOrderIsRefusedAndScanningStartsAgain() throws Exception {
        CaptureActivity capture = scanFromOrders();
        showCode(capture, "hello");
        AppRun.runUntil(() -> AppRun.texts(capture).contains("请扫描正确的二维码!"));
        // A refused code stops decoding, and the handler stays null until rescanning creates a new
        // one.
        assertEquals(null, capture.getCaptureHandler());

        AppRun.tap(capture, "重新扫描");
        assertFalse(AppRun.texts(capture).contains("请扫描正确的二维码!"));
        assertNotNull(capture.getCaptureHandler());
    }

    @Test
    public void orderTakesOnlyItsOwnFridgesCode() throws Exception {
        CaptureActivity capture = scanForFridgeOrder();
        // An address other than the one the order names is rejected before any connection is made,
        // as shown by no GATT on that device.
        showCode(capture, "C8:FD:19:4A:00:02");

        AppRun.runUntil(() -> AppRun.texts(capture).contains("连接冰箱失败"));
        assertTrue(AppRun.texts(capture).contains("重新扫描"));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:FD:19:4A:00:02"))
                .getBluetoothGatts().isEmpty());
    }

    @Test
    public void unknownFridgeIsNotConnected() throws Exception {
        CaptureActivity capture = scanFromCentre();
        // An address the backend has no fridge for ends in a toast and no connection attempt.
        showCode(capture, "C8:FD:19:4A:00:09");

        AppRun.runUntil(() -> "未找到该冰箱".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:FD:19:4A:00:09"))
                .getBluetoothGatts().isEmpty());
    }

    @Test
    public void lostLockConnectionIsShown() throws Exception {
        CaptureActivity capture = scanFromCentre();
        showCode(capture, FridgeLock.ADDRESS);
        FridgeLock lock = FridgeLock.answer();
        AppRun.runUntil(() -> AppRun.texts(capture).contains("连接成功"));

        // Losing the link after success swaps the success text for the failure text and drops the
        // settings option.
        lock.disconnect();
        AppRun.runUntil(() -> AppRun.texts(capture).contains("连接冰箱失败"));
        assertFalse(AppRun.texts(capture).contains("设置"));
    }

    /** A phone that lets the app use its camera, plays the beep and has Bluetooth LE switched on. */
    static void phone() {
        // Granted up front so no permission prompt interrupts the flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        // Any media source reports a 200 ms duration with no preparation delay, so the beep after
        // a scan can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The order screen's scan: the plain mode that reads order codes. */
    static CaptureActivity scanFromOrders() {
        HomeActivity home = AppRun.loginAs("13800000001");
        // The view with id btn_back is what starts this mode's scan.
        home.findViewById(R.id.btn_back).performClick();
        return AppRun.next(CaptureActivity.class);
    }

    /** The personal centre's scan: the fridge mode that takes any fridge's code. */
    static CaptureActivity scanFromCentre() {
        HomeActivity home = AppRun.loginAs("13800000001");
        AppRun.tap(home, "个人中心");
        // The row is clicked only once it exists and is shown, since the page switch is waited for
        // rather than assumed.
        AppRun.runUntil(() -> home.findViewById(R.id.rl_scanning) != null && home.findViewById(R.id.rl_scanning).isShown());
        home.findViewById(R.id.rl_scanning).performClick();
        return AppRun.next(CaptureActivity.class);
    }

    /** The delivering order 9005's "scan to open": the fridge mode that takes only the order's fridge. */
    static CaptureActivity scanForFridgeOrder() {
        HomeActivity home = AppRun.loginAs("13800000001");
        AppRun.tap(home, "配送中");
        // The button appears only once the delivering list has loaded from the backend.
        AppRun.runUntil(() -> AppRun.texts(home).contains("扫码开柜"));
        AppRun.tap(home, "扫码开柜");
        return AppRun.next(CaptureActivity.class);
    }

    /** The preview surface comes up, so the scan screen opens the camera. */
    static Camera openCamera(CaptureActivity capture) {
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Firing surfaceCreated on every registered callback is what makes the app open its
        // camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Read by reflection from the camera field of the CameraManager singleton.
        return ReflectionHelpers.getField(CameraManager.get(), "camera");
    }

    /** The camera's next preview frame shows the code in the square the scanner reads. */
    static void showCode(CaptureActivity capture, String text) throws Exception {
        Camera camera = openCamera(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect square = CameraManager.get().getFramingRectInPreview();
        // The code is drawn as a square at the rectangle's smaller side, so it fits wholly inside
        // the region the scanner reads.
        int side = Math.min(square.width(), square.height());
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // A YUV 4:2:0 frame: width*height luma bytes, then half as many chroma bytes. For example,
        // 640x480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte is 0xFF for a white background, and only the luma plane is drawn on.
        Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Row-major luma index: row (top + y) times the frame width, plus column (left +
                // x), and a dark module becomes 0.
                if (matrix.get(x, y)) frame[(square.top + y) * size.width + square.left + x] = 0;
            }
        }
        // Hands the frame to the app's preview callback as the camera's next frame.
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
