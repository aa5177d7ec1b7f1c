/*
 * Bound service that runs one DownloadTask at a time and relays its callbacks.
 * DownloadBinder.startDownload creates the task with the shared callback. The callback updates
 * DownloadManager's status, a notification with id 1 and the "DOWNLOAD" broadcasts that
 * DownloadActivity listens for. It retries a failed download through the binder up to ten times in
 * a row, and on success renames the .tmp file in the public Downloads directory. Notifications,
 * foreground mode and the failure toast are skipped while DownloadManager.isEnabled() returns
 * true.
 */
package com.evritro.distribution.utils.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.evritro.distribution.R;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.ToastUtil;

import java.io.File;

public class DownloadService extends Service {

    /**
     * Non-null while a download runs. startDownload does nothing while it is set, and every
     * callback except onProgress clears it.
     */
    private DownloadTask downloadTask;

    private String downloadUrl;

    /**
     * This intent and stateBundle are reused for every broadcast, so keys put by earlier callbacks
     * stay in stateBundle.
     */
    private Intent broadcastIntent = new Intent().setAction("DOWNLOAD");
    private Bundle stateBundle = new Bundle();

    private DownloadListener callback = new DownloadListener() {
        private final int maxRetries = 10;
        // Counts failures since the last progress report. onProgress resets it, so the limit is
        // ten consecutive failures without progress.
        private int retryCount = 0;

        @Override
        public void onSuccess() {
            LoginInfoUtil.getInstance().pendingUrl = null;
            DownloadManager.getInstance().setStatus(4096);
            downloadTask = null;
            // 下载成功时将前台服务通知关闭，并创建一个下载成功通知
            stopForeground(true);
            if (!DownloadManager.getInstance().isEnabled()) {
                // Uses the same id 1 as the foreground notification, so it replaces that
                // notification in place.
                notificationManager().notify(1, buildNotification("下载完毕", -1));
            }
            // Keeps the leading slash, for example "/app.apk", so both the .tmp name and the final
            // name append straight onto the Downloads path.
            String pathname = downloadUrl.substring(downloadUrl.lastIndexOf("/"));

            String tmpFile = pathname + ".tmp";
            String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

            File file = new File(dir + tmpFile);
            // A file ending in .tmp is renamed without the suffix, for example "/app.apk.tmp" to
            // "/app.apk", which is the name DownloadActivity looks for.
            if (file.exists()) {
                file.renameTo(new File(dir + pathname));
            }

            stateBundle.putInt("state", 65535);
            sendBroadcast(broadcastIntent.putExtras(stateBundle));
            Logger.log("onSuccess", "onSuccess------------------");
        }

        @Override
        public void onProgress(int progress, int currentM, int totalM) {
            retryCount = 0;
            if (!DownloadManager.getInstance().isEnabled()) {
                notificationManager().notify(1, buildNotification("正在下载...", progress));
            }
            Logger.log("onProgress", "progress------------------" + progress);
            Logger.log("onProgress", "currentM------------------" + currentM);
            Logger.log("onProgress", "totalM------------------" + totalM);
            stateBundle.putInt("state", 39321);
            stateBundle.putInt("progress", progress);
            stateBundle.putInt("currentM", currentM);
            stateBundle.putInt("totalM", totalM);

            sendBroadcast(broadcastIntent.putExtras(stateBundle));
        }

        @Override
        public void onFailed() {
            // Clearing the task first lets binder.startDownload, which starts only when no task
            // exists, launch the retry.
            downloadTask = null;
            // 下载失败时将前台服务通知关闭
            stopForeground(true);
            // The failure state is set now but broadcast only once the retries run out.
            stateBundle.putInt("state", 4369);
            Logger.log("onFailed", "onFailed------------------");
            if (retryCount < maxRetries) {
                // Retries at once with the same URL, and startDownload also puts the service back
                // into the foreground.
                binder.startDownload(downloadUrl);
                retryCount++;
            } else {
                DownloadManager.getInstance().setStatus(256);
                sendBroadcast(broadcastIntent.putExtras(stateBundle));
                if (!DownloadManager.getInstance().isEnabled()) {
                    ToastUtil.show("下载失败,请重新下载");
                }
            }
        }

        @Override
        public void onPaused() {
            // Pausing resets the status to idle without leaving foreground mode.
            DownloadManager.getInstance().setStatus(1);
            downloadTask = null;
        }

        @Override
        public void onCancelled() {
            DownloadManager.getInstance().setStatus(1);
            downloadTask = null;
            // 取消下载时需将前台服务通知关闭
            stopForeground(true);
            Toast.makeText(DownloadService.this, "下载已取消", Toast.LENGTH_SHORT).show();
        }
    };

    private DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private Notification buildNotification(String title, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        // Progress 0 or -1 gives a title-only notification. For example, 42 adds "42%" and a bar
        // at 42 of 100.
        if (progress > 0) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }

        return builder.build();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    class DownloadBinder extends Binder {

        /**
         * Ignored while a task exists, so repeated calls do not start a second task. The URL is
         * also stored in LoginInfoUtil.pendingUrl until onSuccess clears it.
         */
        void startDownload(String url) {
            if (downloadTask == null) {
                LoginInfoUtil.getInstance().pendingUrl = url;
                downloadUrl = url;
                downloadTask = new DownloadTask(callback);
                downloadTask.execute(downloadUrl);

                if (!DownloadManager.getInstance().isEnabled()) {
                    startForeground(1, buildNotification("正在下载...", 0));
                }
            }
        }


        /**
         * Asks the running task to stop, and does nothing when no task exists.
         */
        void cancelDownload() {
            if (downloadTask != null) {
                downloadTask.stopDownload();
            }
        }
    }

}
