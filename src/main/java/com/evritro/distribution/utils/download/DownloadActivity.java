/*
 * Update dialog activity that lists the new version's changes and lets the user download and
 * install the APK. It reads the version, change list, URL and force flag from the intent, checks
 * the public Downloads directory for a file already downloaded, and starts the download through
 * DownloadManager. Progress, success and failure arrive as "DOWNLOAD" broadcasts; DownloadReceiver
 * forwards them to the handler, which switches the layout between the progress bar and the button
 * row. The shared DownloadManager status decides which layout shows on entry and what the OK
 * button does.
 */
package com.evritro.distribution.utils.download;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evritro.distribution.R;
import com.evritro.distribution.data.api.ServerAddress;
import com.evritro.distribution.utils.common.ClickThrottle;
import com.evritro.distribution.utils.common.DensityUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.widget.view.HorizontalProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends Activity implements View.OnClickListener {
    private List<String> updateItems = new ArrayList<>();
    private TextView okButton;
    private HorizontalProgressBar progressBar;
    private String version;
    private View progressContainer;
    private View buttonContainer;
    private TextView currentText;
    /**
     * Top margin in pixels for each change-list row, set in onCreate before bindViews uses it.
     */
    private int margin;
    private ClickThrottle throttle = new ClickThrottle(300);
    private String url;
    private boolean forceUpdate = false;
    IntentFilter receiverFilter;
    private Bundle receivedExtras;
    private Message receivedMessage;
    DownloadReceiver downloadReceiver;

    /**
     * Launches the dialog with request code 4369. The caller gets result code -4369 when the user
     * cancels or after a non-forced install.
     */
    public static void start(Activity context, ArrayList<String> list, String version, String url, boolean isForce) {
        Intent it = new Intent(context, DownloadActivity.class);
        Bundle b = new Bundle();
        b.putStringArrayList("data", list);
        b.putString("version", version);
        b.putString("url", url);
        b.putBoolean("isForce", isForce);
        it.putExtras(b);
        context.startActivityForResult(it, 4369);
    }

    private void readIntent() {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            updateItems = b.getStringArrayList("data");
            version = b.getString("version");
            url = b.getString("url", "");
            // getString with a default does not return null here, so url has a value when extras
            // exist. A URL without an http or https scheme is treated as a path, prefixed with the
            // gateway base and passed to ServerAddress.resolve.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = ServerAddress.resolve("http://gateway.example:/globalpt/" + url);
            }
            Logger.log("url", "url-->" + url);
            forceUpdate = b.getBoolean("isForce", false);
        }
    }


    private TextView createItemView(String text) {
        TextView tv = new TextView(this);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, margin, 0, 0);
        tv.setTextSize(16);

        tv.setTextColor(Color.parseColor("#00AF98"));
        tv.setText(text);
        tv.setLayoutParams(llp);
        return tv;
    }

    private void bindViews() {
        ((TextView) findViewById(R.id.tv_version)).setText("更新版本" + version);
        LinearLayout parent = (LinearLayout) findViewById(R.id.ll_update_list);
        if (updateItems != null) {
            for (String text : updateItems) {
                parent.addView(createItemView(text));
            }
        }

        okButton = (TextView) findViewById(R.id.tv_ok);
        progressBar = (HorizontalProgressBar) findViewById(R.id.horizontal_progress_view);
        progressBar.playAnimation();

        progressContainer = findViewById(R.id.ll_progress_bar);
        buttonContainer = findViewById(R.id.ll_button);

        currentText = (TextView) findViewById(R.id.tv_current);

        okButton.setOnClickListener(this);
        ImageView cancel = (ImageView) findViewById(R.id.iv_cancel);

        cancel.setOnClickListener(this);

        // A forced update hides the cancel icon and removes the OK button's left margin, leaving
        // the OK button as the only control.
        if (forceUpdate) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) okButton.getLayoutParams();
            llp.leftMargin = 0;
            okButton.setLayoutParams(llp);
            cancel.setVisibility(View.GONE);
        }

        // 判断本地是否已有该url对应的文件，存在则直接显示安装
        if (url != null) {
            // Keeps the leading slash, so ".../app.apk" gives "/app.apk", which appends straight
            // onto the Downloads path.
            String fileName = url.substring(url.lastIndexOf("/"));
            // Returning here also skips the background-download check below.
            if ("".equals(fileName)) return;
            String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
            String pathname = dir + fileName;
            File file = new File(pathname);
            if (file.exists()) {
                // A file already on disk marks the download finished (status 4096) and shows the
                // install button.
                showInstallButton();
            } else { // url不存在时判断下载状态
                int status = DownloadManager.getInstance().getStatus();
                // 16: downloading, 1: idle
                if (status != 16) {
                    // With no file and no running download, any leftover state, such as failed or
                    // finished, is reset to idle.
                    DownloadManager.getInstance().setStatus(1);
                }
            }
        }

        // 如果已转入后台下载
        int status = DownloadManager.getInstance().getStatus();
        // Reopening the dialog while a download runs in the background shows the progress bar
        // instead of the buttons.
        if (status == 16) {
            showProgress();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // 4096: download finished, ready to install
                if (DownloadManager.getInstance().getStatus() == 4096) {
                    // The last URL segment is the name of the downloaded file in the Download
                    // folder of external storage.
                    String[] strings = url.split("/");
                    // 网络url最后一段和Download目录下文件名相同
                    String fileName = Environment.getExternalStorageDirectory()
                            + "/Download/" + strings[strings.length - 1];

                    ApkInstaller.install(fileName);
                    ApkInstaller.install(this);
                    // A forced update keeps the dialog open after the install starts.
                    if (!forceUpdate) {
                        cancelAndFinish();
                    }
                } else {
                    // Any status other than finished, including failed, switches to the progress
                    // layout and starts a new download.
                    showProgress();
                    DownloadManager.getInstance().startDownload(url);
                }

                break;
            case R.id.iv_cancel:
                cancelAndFinish();
                break;
        }
    }

    private void showProgress() {
        progressContainer.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.GONE);
        // The bar restarts from 0 each time the progress layout is shown.
        progressBar.setProgress(0f);
    }

    private void cancelAndFinish() {
        setResult(-4369);
        finish();
    }

    private void showInstallButton() {
        // Records the finished status, so a later OK click installs instead of downloading again.
        DownloadManager.getInstance().setStatus(4096);
        progressContainer.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
        okButton.setText("立即安装");
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) okButton.getLayoutParams();
        llp.leftMargin = 0;
        okButton.setLayoutParams(llp);
    }

    private void showFailedState() {
        // 256: download failed
        DownloadManager.getInstance().setStatus(256);
        progressContainer.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing during a forced update.
        if (!forceUpdate) {
            cancelAndFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_version_m);
        // The margin must be set before bindViews builds the rows. readIntent must also run before
        // bindViews, which uses version, url and forceUpdate.
        margin = DensityUtil.dpToPx(this, 8);
        readIntent();
        bindViews();
        // Registered after bindViews, so the views the handler touches already exist.
        registerDownloadReceiver();
    }

    /**
     * The no-arg Handler binds to the looper of the thread that constructs the activity. Its state
     * codes match those DownloadService puts in its broadcasts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            if (bundle != null) {
                // Missing keys read as 0, so a bundle without a state matches no case and is
                // ignored.
                int state = bundle.getInt("state");
                int progress = bundle.getInt("progress");
                int currentM = bundle.getInt("currentM");
                int totalM = bundle.getInt("totalM");
                switch (state) {
                    case 65535: // success
                        ToastUtil.show("更新完成");
                        showInstallButton();
                        break;
                    case 4369: // failed
                        showFailedState();
                        break;
                    case 39321: // progress
                        // Progress messages that arrive while the throttle is not ready are
                        // skipped, so the bar may not show every value.
                        if (throttle.isReady()) {
                            progressBar.setProgress(progress);
                            currentText.setText(currentM + "M/" + totalM + "M");
                        }
                        break;
                }
            }
        }
    };

    private void registerDownloadReceiver() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The receiver is registered whether or not the permission is granted; a denial is handled
        // in onRequestPermissionsResult.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // If the permission has not been granted, go get it.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        // 注册广播接收者
        receiverFilter = new IntentFilter();
        receiverFilter.addAction("DOWNLOAD");
        downloadReceiver = new DownloadReceiver();
        // 注册接收广播消息的receiver
        registerReceiver(downloadReceiver, receiverFilter);
    }


    /**
     * Receives the service's "DOWNLOAD" broadcasts and passes their extras to the handler as
     * message data; broadcasts without extras are dropped.
     */
    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("onReceive", "onReceive---------------------------");
            if ("DOWNLOAD".equals(intent.getAction())) {
                receivedExtras = intent.getExtras();
                if (receivedExtras != null) {
                    // 更新ui操作
                    receivedMessage = new Message();
                    receivedMessage.setData(receivedExtras);
                    handler.sendMessage(receivedMessage);
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        // If the status is still downloading when the dialog closes, the user is told the update
        // continues in the background.
        if (DownloadManager.getInstance().getStatus() == 16) {
            ToastUtil.show("已转至后台更新");
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)     // Callback with the request from calling requestPermissions(...)
    {
        // Make sure it's our original WRITE_EXTERNAL_STORAGE request
        switch (requestCode) {
            case 1:
                // A denial closes the dialog, while an empty result array is ignored.
                if (grantResults.length > 0 &&
                        grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(DownloadActivity.this,
                            "拒绝权限将无法使用程序",
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
