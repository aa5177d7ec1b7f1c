/*
 * Holds one progress snapshot for an upload so OssUploader.postProgress can move it to the main
 * thread. run passes the request and byte counts to OssUploader.notifyProgress, which calls the
 * callback's onProgress. The final fields keep each posted snapshot fixed while later progress
 * arrives.
 */
package com.evritro.distribution.utils.helper;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

final class ProgressTask implements Runnable {
    private final UploadCallback callback;
    private final PutObjectRequest item;
    private final long bytesDone;
    private final long totalBytes;

    private ProgressTask(UploadCallback callback, PutObjectRequest item, long bytesDone, long totalBytes) {
        this.callback = callback;
        this.item = item;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    public static Runnable create(UploadCallback callback, PutObjectRequest item, long bytesDone, long totalBytes) {
        return new ProgressTask(callback, item, bytesDone, totalBytes);
    }

    @Override
    public void run() {
        OssUploader.notifyProgress(callback,item,bytesDone,totalBytes);
    }
}
