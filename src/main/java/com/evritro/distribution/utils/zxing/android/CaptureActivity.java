/*
 * Runs the camera scanning screen and routes each decoded code to one of two flows. The preview
 * surface's lifecycle opens the camera through CameraManager and creates a CaptureActivityHandler,
 * which calls back handleDecode with each decoded result. Without fridge extras the text is parsed
 * as a ScanMessage and opened through the navigator. With a fridge use type the text is looked up
 * on the server and then used as a Bluetooth address to connect, while GATT callbacks post
 * numbered messages to messageHandler, which updates the status text and buttons on the main
 * thread. After a result resetCamera stops decoding, and the again button restarts it through
 * initInjector.
 */
package com.evritro.distribution.utils.zxing.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsatix.blekit.BleGattCallback;
import com.dalsatix.blekit.BleManager;
import com.dalsatix.blekit.CommonUtils;
import com.dalsatix.blekit.DataUtils;
import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.model.order.FridgeNfParser;
import com.evritro.distribution.model.order.ScanMessage;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.FridgeSetting;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.JsonUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.zxing.camera.CameraManager;
import com.evritro.distribution.utils.zxing.decoding.BitmapLuminanceSource;
import com.evritro.distribution.utils.zxing.decoding.CaptureActivityHandler;
import com.evritro.distribution.utils.zxing.decoding.InactivityTimer;
import com.evritro.distribution.utils.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.inject.Inject;

/**
 * This activity opens the camera for scanning and draws a viewfinder. A scanned
 * code is either opened as a scan message or used to connect to a fridge over
 * Bluetooth.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Filled by CaptureActivityMembersInjector when onCreate injects the activity component, so it
     * is set before processScanData or onClick can use it.
     */
    @Inject
    Navigator navigator;

    /**
     * Created by initCamera only when the camera opened and no handler exists; onPause and
     * resetCamera set it back to null, so getCaptureHandler returns null while the camera is
     * closed.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for surfaceCreated.
     */
    private boolean hasSurface;

    /**
     * Passed to CaptureActivityHandler; nothing assigns these two fields except onResume, which
     * sets both to null.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    private InactivityTimer inactivityTimer;
    private Button againButton;
    private ImageButton backButton;
    private Button settingButton;
    private Button bandButton;
    private LinearLayout buttonLayout;

    private BeepManager beepManager;
    /**
     * Prepared by initBeep when beeping is allowed and released in onPause, so a fresh player is
     * built on every resume.
     */
    private MediaPlayer beepPlayer;
    /**
     * Both flags are set in onResume: vibration is always turned on, and the beep only when the
     * ringer mode is normal.
     */
    private boolean vibrateEnabled;
    private boolean beepEnabled;
    private TextView messageText;
    /**
     * Starts from the intent extras and is replaced by the server's fridge number once
     * queryFridgeInfo gets a reply; both setting screens receive it.
     */
    private String fridgeNo;
    /**
     * A scan under fridgeUseType 1 must equal this text exactly before any server lookup happens.
     */
    private String expectedNac;
    private SurfaceView previewView;
    private BleManager bleManager;

    /**
     * Set by connectBle; onClick hands its address to both setting screens.
     */
    private BluetoothDevice bluetoothDevice;
    private List<String> nfcList;
    /**
     * The characteristic callback appends upper-case hex here, and handleBleMessage trims it on
     * the main thread; each notification posts the whole buffer, not only the new chunk.
     */
    private StringBuffer receivedData = new StringBuffer();
    /**
     * Null means a plain scan; 1 or 2 switch handleDecode into fridge connection mode, and
     * initViews starts Bluetooth only when it is set.
     */
    private Integer fridgeUseType;
    private Long coExpressId;

    /**
     * Odd counts turn the light on and even counts turn it off, so the first tap of IfOpenLight
     * turns it on and the second turns it off.
     */
    private int lightToggleCount = 0;

    /**
     * Built in a field initializer, so it is bound to the main looper; Bluetooth callbacks post
     * numbered codes here so that views are only changed on the main thread.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes 0, 2 and 3 only show toasts; 4 and 5 both show the failure text and the again
            // button, but only 4 also stops the camera; 7 marks the connection as ready and 8
            // shows the disconnected prompt. Any other code does nothing.
            switch (msg.what) {
                case 0:
                    ToastUtil.show("找到对应的蓝牙服务");
                    break;
                case 1:
                    handleBleMessage(msg);
                    break;
                case 2:
                    ToastUtil.show("发送成功");
                    break;
                case 3:
                    ToastUtil.show("读取成功");
                    break;
                case 4:
                    messageText.setVisibility(View.VISIBLE);
                    againButton.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);

                    messageText.setText("连接冰箱失败");
                    messageText.setTextColor(DeliveryUtils.getColor(CaptureActivity.this, R.color.red));
                    // Scanning is stopped so the user must press the again button to scan once
                    // more.
                    resetCamera();
                    break;
                case 5:
                    messageText.setText("连接冰箱失败");
                    messageText.setVisibility(View.VISIBLE);
                    againButton.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                    messageText.setTextColor(DeliveryUtils.getColor(CaptureActivity.this, R.color.red));
                    break;
                case 7:
                    // Re-enables the two buttons that onResume made unclickable, so the band and
                    // setting screens open only after a connection.
                    bandButton.setClickable(true);
                    settingButton.setClickable(true);
                    messageText.setText("连接成功");
                    againButton.setVisibility(View.GONE);
                    messageText.setTextColor(DeliveryUtils.getColor(CaptureActivity.this, R.color.white));
                    buttonLayout.setVisibility(View.VISIBLE);
                    break;
                // Posted 200 ms after a setting screen is opened, so this screen shows the rescan
                // prompt when the user returns.
                case 8:
                    messageText.setText("冰箱连接已断开,请重新扫码");
                    messageText.setTextColor(DeliveryUtils.getColor(CaptureActivity.this, R.color.red));
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Acts only when a bitmap came with the decode, so a null bitmap leaves the screen untouched.
     * Text that JsonUtil parses into a ScanMessage opens the result screen and closes this one;
     * empty text, or text whose parse throws or yields null, stops the camera and shows the red
     * prompt with the again button.
     */
    private void processScanData(Bitmap barcode, String rawResult) {
        if (barcode != null) {
            if (TextUtils.isEmpty(rawResult)) {
                resetCamera();
                Toast.makeText(CaptureActivity.this, "未扫描到数据", Toast.LENGTH_SHORT).show();
            } else {
                ScanMessage scanMessage = null;
                // A parse exception is only printed, which leaves scanMessage null and routes to
                // the rescan prompt.
                try {
                    scanMessage = (ScanMessage) JsonUtil.fromJson(rawResult, ScanMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (scanMessage != null) {
                    navigator.openScanResult(scanMessage);
                    finish();
                } else {
                    messageText.setVisibility(View.VISIBLE);
                    againButton.setVisibility(View.VISIBLE);
                    messageText.setTextColor(DeliveryUtils.getColor(CaptureActivity.this, R.color.red));
                    messageText.setText("请扫描正确的二维码!");
                    resetCamera();
                }
            }
        }
    }

    /**
     * Splits the accumulated hex text into segments with DataUtils.getSegmentOrder and checks them
     * from last to first. At the first segment whose order is 3 and whose length is 94 characters,
     * it removes the posted text from the front of receivedData if the buffer still starts with
     * it, then stops; without such a segment the buffer keeps growing.
     */
    private void handleBleMessage(Message msg) {
        String message = (String) msg.obj;
        List<String> dataList = DataUtils.getSegmentOrder(message);
        Collections.reverse(dataList);
        for (String data : dataList) {
            if (DataUtils.getOrder(data) == 3 && data.length() == 94) {
                // More notifications may have been appended after this snapshot was posted, so
                // only the snapshot's length is cut from the front; e.g. snapshot "AB" with buffer
                // "ABCD" leaves "CD".
                if (receivedData.indexOf(message) == 0) {
                    receivedData.delete(0, message.length());
                }
                break;
            }
        }
    }

    /**
     * Initialize the camera.
     *
     * @param surfaceHolder The surface object which the camera will draw
     *                      camera preview frames into.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // On an IOException or RuntimeException the method returns without a handler, so no
        // decoding starts and getCaptureHandler stays null.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Because resetCamera and onPause null the handler, every reopen of the camera builds a
        // fresh one here.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * Asks the server about the scanned code; a non-null reply stores fridgeNo and nfcList, then
     * connects using the same scanned text as the Bluetooth address, while an error or a null
     * reply only shows an error toast.
     */
    private void queryFridgeInfo(final String nfcResult) {
        dataManager.getFridgeNf(nfcResult).subscribe(new ErrorObserver(this) {
            @Override
            protected void handleError(int code, Throwable throwable) {
                super.handleError(code, throwable);
                ToastUtil.showError("冰箱编号查询失败!");
            }

            public void handleFridgeInfo(FridgeNfParser fridgeNfParser){
                super.onNext(fridgeNfParser);
                if (fridgeNfParser != null) {
                    fridgeNo = fridgeNfParser.getFridgeNo();
                    nfcList = fridgeNfParser.getPtFridgeNfcList();
                    connectBle(nfcResult);
                } else {
                    ToastUtil.showError("冰箱编号查询失败!");
                }
            }

            // Each item is cast to FridgeNfParser and routed to handleFridgeInfo.
            @Override
            public void onNext(Object obj) {
                handleFridgeInfo((FridgeNfParser) obj);
            }
        });
    }

    /**
     * Any exception while resolving the address posts code 4, which shows the failure and stops
     * the camera; otherwise the device is set, a connect starts and two listeners are registered
     * on the manager's shared GATT callback.
     */
    private void connectBle(String bluetoothAddress) {
        try {
            bluetoothDevice = bleManager.getRemoteDevice(bluetoothAddress);
        } catch (Exception e) {
            e.printStackTrace();
            messageHandler.sendEmptyMessage(4);
            return;
        }
        bleManager.setDevice(bluetoothDevice);
        messageText.setText("正在连接冰箱");
        messageText.setTextColor(DeliveryUtils.getColor(CaptureActivity.this, R.color.white));
        bleManager.connectDevice(false, bleManager.getBleGattCallback());
        bleManager.getBleGattCallback().setOnCharacterInterface(new BleGattCallback.CharacterInterface() {
            @Override
            public void notifyChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                try {
                    // The new value is upper-cased before appending, so a converted "0aff" enters
                    // the buffer as "0AFF"; the whole buffer is then posted as code 1.
                    String changedData = CommonUtils.bytesToHexString(characteristic.getValue()).toUpperCase();
                    receivedData.append(changedData);
                    String message = receivedData.toString();
                    // The message is obtained from and sent to messageHandler, which handles it
                    // on the main thread.
                    Message msg = messageHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = message;
                    messageHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Code 5 shows the failure text but leaves the camera state unchanged.
                    messageHandler.sendEmptyMessage(5);
                }
            }
        });
        bleManager.getBleGattCallback().setOnConnectedChange(new BleGattCallback.BleStateInterface() {
            @Override
            public void onBleGattStatus(int status) {
                // The field is copied to a local and checked because onDestroy sets bleManager to
                // null; otherwise the GATT is closed and a new connect starts with the same
                // callback.
                BleManager manager = bleManager;
                if (manager == null) {
                    return;
                }
                manager.closeGatt();
                manager.connectDevice(false, manager.getBleGattCallback());
            }

            @Override
            public void onConnectedChange(int newState) {
                // Only the connected and disconnected states post a code; any other state posts
                // nothing.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    messageHandler.sendEmptyMessage(7);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    messageHandler.sendEmptyMessage(5);
                }
            }
        });
    }


    /**
     * Returns null for an empty path, for a file BitmapFactory cannot decode, or when QRCodeReader
     * finds no valid code; in that last case it also shows a long toast before the caller shows
     * its own.
     */
    private Result decodeQrFromFile(String filePath) {
        Result result = null;
        if (TextUtils.isEmpty(filePath)) return result;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        // The UTF-8 hint tells the reader how to turn the code's bytes into text.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        Bitmap qrCoddedImage = BitmapFactory.decodeFile(filePath);
        if (qrCoddedImage == null) return result;
        BitmapLuminanceSource lsource = new BitmapLuminanceSource(qrCoddedImage);
        // HybridBinarizer turns the bitmap's luminance into black and white pixels for
        // QRCodeReader.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(lsource));
        QRCodeReader reader = new QRCodeReader();

        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            Toast.makeText(CaptureActivity.this, getString(R.string.error_result), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (ChecksumException e) {
            Toast.makeText(CaptureActivity.this, getString(R.string.error_result), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (FormatException e) {
            Toast.makeText(CaptureActivity.this, getString(R.string.error_result), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return result;
    }

    /**
     * With no extras every fridge field stays null and the screen acts as a plain scanner; when
     * extras exist they must hold a CaptureData under the "CaptureData" key.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            CaptureData captureData = (CaptureData) bundle.getSerializable("CaptureData");
            coExpressId = captureData.getCoExpressId();
            expectedNac = captureData.getNac();
            fridgeNo = captureData.getFridgeNo();
            fridgeUseType = captureData.getFridgeUseTypes();
        }
    }

    /**
     * Must run after readIntentExtras, since it tests fridgeUseType to show the scan prompt and
     * start Bluetooth.
     */
    private void initViews() {
        backButton = findViewById(R.id.capture_imageview_back);
        backButton.setOnClickListener(this);
        messageText = findViewById(R.id.tv_message);
        againButton = findViewById(R.id.bt_again);
        buttonLayout = findViewById(R.id.ll_button);
        bandButton = findViewById(R.id.bt_band);
        settingButton = findViewById(R.id.bt_setting);
        againButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        bandButton.setOnClickListener(this);

        if (null != fridgeUseType) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText("请扫描冰箱上方二维码");
            initBle();
        }
    }

    /**
     * An unsupported device only gets a toast, and the method still goes on to the isOpen check
     * and calls openBle when it reports false.
     */
    private void initBle() {
        bleManager = BleManager.getInstance(CaptureActivity.this);
        if (!bleManager.checkIfSupportBle()) {
            ToastUtil.show("您的设备不支持蓝牙");
        }
        if (!bleManager.isOpen()) {
            bleManager.openBle();
        }
    }

    /**
     * Builds the player only when beeping is allowed and none exists: the raw beep resource is
     * loaded at one tenth volume and prepared synchronously; an IOException leaves beepPlayer
     * null, so playBeepAndVibrate stays silent.
     */
    private void initBeep() {
        if (beepEnabled && beepPlayer == null) {
            // Makes the volume keys adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (beepEnabled && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds per decode.
            vibrator.vibrate(200);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Keeps the display on while the camera preview runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The order below matters: injection precedes any navigator use, readIntentExtras precedes
        // initViews, and CameraManager.init must run before onResume calls CameraManager.get().
        setContentView(R.layout.capture);
        getActivityComponent().inject(this);
        CcApplication.addActivity(this);
        readIntentExtras();
        beepManager = new BeepManager(this);
        inactivityTimer = new InactivityTimer(this);

        CameraManager.init(getApplication());
        initViews();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        // Dropping pending messages keeps a delayed code 8 or a late Bluetooth post from touching
        // views after destroy.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        // The GATT is closed only when bleManager.isOpen() reports true, and the field is then
        // cleared so the reconnect listener returns early.
        if (bleManager != null && bleManager.isOpen()) {
            bleManager.closeGatt();
        }
        bleManager = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops decoding and closes the camera; resetCamera also pauses the inactivity timer, and
        // the beep player is released so onResume rebuilds it.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
        resetCamera();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        previewView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = previewView.getHolder();
        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(CameraManager.get());
        // Both buttons stay unclickable until code 7 reports a connection.
        bandButton.setClickable(false);
        settingButton.setClickable(false);

        // If the surface already exists the camera opens now; otherwise this activity registers
        // for the surface callback and surfaceCreated opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        }
        decodeFormats = null;
        characterSet = null;
        beepEnabled = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off for this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            beepEnabled = false;
        }
        initBeep();
        vibrateEnabled = true;
    }

    public void pickPictureFromAblum(View v) {
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 matches the only case handled in onActivityResult.
        startActivityForResult(innerIntent, 1);
    }

    public void IfOpenLight(View view) {
        lightToggleCount++;
        switch (lightToggleCount % 2) {
            case 0:
                CameraManager.get().closeLight();
                break;
            case 1:
                CameraManager.get().openLight();
                break;
            default:
                break;
        }
    }


    /**
     * For a picked image, resolves the content Uri to a file path through the DATA column and
     * decodes it. A non-empty text is returned to the caller under the "result" key with RESULT_OK
     * and the screen finishes; empty text finishes without setting a result, and a failed decode
     * only shows a toast and keeps the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri imageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
                    String imagePath = null;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                        }
                        cursor.close();
                    }
                    Result result = decodeQrFromFile(imagePath);
                    if (result == null) {
                        ToastUtil.show("解析错误，请选择正确的二维码图片");
                        break;
                    }
                    String resuldString = result.getText();
                    if (resuldString.equals("")) {
                        ToastUtil.show("扫描失败");
                    } else {
                        Intent resultIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("result", resuldString);
                        resultIntent.putExtras(bundle);
                        this.setResult(RESULT_OK, resultIntent);
                    }
                    finish();
                    break;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A barcode has been decoded: beep and vibrate, then either connect to the
     * fridge or handle the scanned message.
     *
     * @param rawResult The contents of the barcode.
     * @param barcode   A bitmap of the camera data which was decoded.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Resets the inactivity countdown on each decode.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        messageText.setVisibility(View.VISIBLE);
        String scanText = rawResult.getText();
        // Empty text stops the camera; in fridge mode it also shows the red failure text and the
        // again button.
        if (TextUtils.isEmpty(scanText)) {
            resetCamera();
            Toast.makeText(CaptureActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
            if (null != fridgeUseType) {
                messageText.setText("扫描失败");
                messageText.setTextColor(DeliveryUtils.getColor(CaptureActivity.this, R.color.red));
                messageText.setVisibility(View.VISIBLE);
                againButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != fridgeUseType) {
                messageText.setText("正在连接冰箱");
                messageText.setTextColor(DeliveryUtils.getColor(CaptureActivity.this, R.color.white));
                // Type 1 looks up the code only when it equals expectedNac exactly, type 2 looks
                // up any code, and every other case posts code 4; e.g. type 1 with expectedNac
                // "A1" and a scan of "A2" shows the failure and stops the camera.
                if (fridgeUseType == 1 && expectedNac.equals(scanText)) {
                    queryFridgeInfo(scanText);
                } else if (fridgeUseType == 2) {
                    queryFridgeInfo(scanText);
                } else {
                    messageHandler.sendEmptyMessage(4);
                }
            } else {
                processScanData(barcode, scanText);
            }

        }
    }


    /**
     * Restarts scanning after resetCamera: shows the viewfinder, reopens the camera on the current
     * preview holder and resumes the inactivity timer.
     */
    void initInjector() {
        viewfinderView.setVisibility(View.VISIBLE);
        initCamera(previewView.getHolder());
        inactivityTimer.onResume();
    }

    /**
     * Stops decoding and closes the camera while the surface stays, so the preview is frozen until
     * initInjector runs again.
     */
    void resetCamera() {
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        CameraManager.get().closeDriver();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first creation after the surface was destroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated before opening the camera.
        hasSurface = false;

    }

    /**
     * The band and setting buttons become clickable only after code 7, which follows connectBle
     * setting bluetoothDevice; after either screen opens, code 8 is posted 200 ms later to show
     * the rescan prompt.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_imageview_back:
                finish();
                break;
            case R.id.bt_again:
                initInjector();
                messageText.setVisibility(View.GONE);
                againButton.setVisibility(View.GONE);
                break;
            case R.id.bt_band:
                FridgeSetting bandSetting = new FridgeSetting();
                bandSetting.setNfc(nfcList);
                bandSetting.setBluetooth(bluetoothDevice.getAddress());
                bandSetting.setFridgeNumber(fridgeNo);
                navigator.openBandNfcCard(bandSetting);
                messageHandler.sendEmptyMessageDelayed(8, 200);
                break;
            case R.id.bt_setting:
                FridgeSetting fridgeSetting = new FridgeSetting();
                fridgeSetting.setCoExpressId(coExpressId);
                fridgeSetting.setBluetooth(bluetoothDevice.getAddress());
                fridgeSetting.setFridgeNumber(fridgeNo);
                fridgeSetting.setFridgeUseTypes(fridgeUseType);
                navigator.openFridgeSetting(fridgeSetting);
                messageHandler.sendEmptyMessageDelayed(8, 200);
                break;
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

}
