/*
 * Coordinates a single APK download through DownloadService, shared app-wide through an eagerly
 * created instance. bind attaches an Activity, then starts and binds the service. Binding
 * completes asynchronously, so startDownload either forwards the URL to the binder at once or
 * parks it in pendingUrl for onServiceConnected to start. unbind cancels any running download,
 * then unbinds and stops the service. The static helpers map a download URL to the final APK file
 * and to the partial .tmp file in the public Downloads directory, which DownloadTask writes to.
 * status and enabled are plain flags that callers read and write.
 */
package com.evritro.distribution.utils.download;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.evritro.distribution.utils.common.Logger;

import java.io.File;

public class DownloadManager {

    private DownloadService.DownloadBinder binder;
    private static DownloadManager instance = new DownloadManager();
    private int status = 1;
    private Activity activity;
    private String pendingUrl;
    private boolean enabled;
    private Intent serviceIntent;
    /**
     * Runs once the bind from bindService completes; the binder is kept for later startDownload
     * calls, and a queued URL starts here.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            binder = (DownloadService.DownloadBinder) iBinder;
            if (!TextUtils.isEmpty(pendingUrl)) {
                binder.startDownload(pendingUrl);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private DownloadManager() {

    }


    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Returns null when the URL has no slash or its last segment is not an .apk. Example:
     * ".../files/App.APK" gives "/app.apk", keeping the slash and lowercasing the name, which is
     * appended to the Downloads path.
     */
    public static File getApkFile(String fileUrl) {
        File file = null;
        int index = fileUrl.lastIndexOf("/");
        if (index >= 0) {
            String fileName = fileUrl.substring(index).toLowerCase();
            if (fileName.endsWith(".apk")) {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                file = new File(path + fileName);
            }
        }
        return file;
    }

    /**
     * Unlike getApkFile, the name keeps its case and any extension: ".../files/App.APK" becomes
     * "/App.APK.tmp".
     */
    public static File getTempFile(String fileUrl) {
        File file = null;
        if (fileUrl.lastIndexOf("/") >= 0) {
            String fileName;
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/")) + ".tmp";
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
            file = new File(path + fileName);
        }
        return file;
    }

    /**
     * startService keeps the service running on its own, apart from the binding, and bindService
     * then delivers the binder through connection.
     */
    private void bindService() {
        serviceIntent = new Intent(activity, DownloadService.class);
        if (activity != null) {
            activity.startService(serviceIntent);
            activity.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void bind(Activity activity) {
        Logger.log("---", "-----------------------------bind------------------------------------");
        // Releasing the previous Activity first keeps only one binding at a time.
        if (this.activity != null) {
            unbind();
        }
        this.activity = activity;
        bindService();
    }

    public void startDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.log("---", "-------------------------url is null------------------------");
        } else {
            // Set before the binder check, so status changes even when the download is only
            // queued.
            status = 16;
            if (binder != null) {
                binder.startDownload(url);
            } else {
                pendingUrl = url;
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Cancels through the binder before the service is unbound and stopped; clearing activity lets
     * a later bind skip this step.
     */
    public void unbind() {
        if (binder != null) {
            binder.cancelDownload();
        }
        if (activity != null) {
            activity.unbindService(connection);
            activity.stopService(serviceIntent);
            activity = null;
        }
    }

    public int getStatus () {
        return status;
    }

    public boolean isEnabled () {
        return enabled;
    }
}
