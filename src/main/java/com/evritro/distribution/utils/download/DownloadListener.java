/*
 * Callbacks for a download: success, progress with megabyte counts, failure, pause, cancel.
 */
package com.evritro.distribution.utils.download;

/**
 * 描述：    下载接口回调
 */

public interface DownloadListener {
    void onSuccess();

    void onProgress(int progress, int currentM, int totalM);

    void onFailed();

    void onPaused();

    void onCancelled();
}
