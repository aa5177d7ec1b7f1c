/*
 * Downloads a file on an AsyncTask worker thread, resuming from whatever part was already saved.
 * doInBackground runs downloadFile, which first learns the full size with a separate request. It
 * then requests the remaining bytes with a range header and writes them into the .tmp file named
 * by DownloadManager.getTempFile. Progress goes through publishProgress to handleProgress, and the
 * final status code to handleResult; both run on the main thread and turn into DownloadListener
 * calls. stopDownload sets a volatile flag that the copy loop checks between chunks.
 */
package com.evritro.distribution.utils.download;

import android.os.AsyncTask;

import com.evritro.distribution.utils.common.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 支持断点续传的下载
 */

public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Internal result codes; handleResult maps CANCELED to onPaused and ABORTED to onCancelled.
     */
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAILED = 1;
    private static final int STATUS_CANCELED = 2;
    private static final int STATUS_ABORTED = 3;

    /**
     * 1024 * 1024, used to report progress in whole megabytes.
     */
    private final int bytesPerMb;
    private boolean aborted;
    /**
     * Volatile because stopDownload is called from a different thread than the one running the
     * copy loop.
     */
    private volatile boolean cancelled;
    private DownloadListener listener;
    private int lastProgress;


    public DownloadTask(DownloadListener listener) {
        aborted = false;
        cancelled = false;
        bytesPerMb = 1048576;
        this.listener = listener;
    }


    /**
     * Issues a plain request only to read the body length, closing the body without reading it;
     * any exception or unsuccessful answer yields 0, which downloadFile treats as failure.
     */
    private long fetchContentLength(String downloadUrl) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            }
            if (response != null) {
                response.body().close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return 0;
    }

    protected Integer downloadFile(String... params) {
        long downloadedLength = 0; // 记录已下载的文件长度
        String downloadUrl = params[0];
        InputStream inputStream = null;
        RandomAccessFile savedFile = null;
        File file = DownloadManager.getTempFile(downloadUrl);
        if (file != null) {
            // An existing temp file's size is the resume offset; a missing file starts at 0.
            if (file.exists()) {
                downloadedLength = file.length();
            }
        } else {
            return STATUS_FAILED;
        }
        long contentLength = fetchContentLength(downloadUrl);
        // If the saved part already matches the full size, nothing more is requested and the
        // result is success.
        if (contentLength == 0) {
            return STATUS_FAILED;
        } else if (contentLength == downloadedLength) {
            // 已下载字节和文件总字节相等，说明已经下载完成了
            return STATUS_SUCCESS;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                // 断点下载，指定从哪个字节开始下载
                .addHeader("RANGE", "bytes=" + downloadedLength + "-")
                .url(downloadUrl)
                .build();

        try {
            Response response = client.newCall(request).execute();
            if (response != null && !response.isSuccessful()) {
                response.body().close();
                return STATUS_FAILED;
            }
            if (response != null) {
                // 206 means the server honoured the range; any other success code sends the whole
                // body, so writing restarts at offset 0 over the existing bytes.
                if (response.code() != 206) {
                    // 服务器未按范围返回，从头写入完整内容
                    downloadedLength = 0;
                }
                inputStream = response.body().byteStream();
                savedFile = new RandomAccessFile(file, "rw");
                savedFile.seek(downloadedLength); // 跳过已经下载的字节
                // "rw" opens without truncating, so the seek keeps the bytes already on disk.
                byte[] b = new byte[2048];
                int total = 0;
                int len;
                while ((len = inputStream.read(b)) != -1) {
                    if (aborted) {
                        return STATUS_ABORTED;
                    } else if (cancelled) {
                        // A cancelled download keeps its temp file, so the next run resumes from
                        // its length.
                        return STATUS_CANCELED;
                    } else {
                        total += len;
                        savedFile.write(b, 0, len);
                        // 计算已下载的百分比
                        int progress = (int) ((total + downloadedLength) * 100 / contentLength);
                        int lengthInMb = (int) ((total + downloadedLength) / bytesPerMb);
                        int totalInMb = (int) (contentLength / bytesPerMb);
                        publishProgress(progress, lengthInMb, totalInMb);
                    }
                }
                response.body().close();
                return STATUS_SUCCESS;
            }
        } catch (IOException ioe) {
            // An I/O error falls through the finally block to STATUS_FAILED, and the partial file
            // stays for a later resume.
            ioe.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (savedFile != null) {
                    savedFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (aborted && file != null) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return STATUS_FAILED;
    }

    public void stopDownload() {
        cancelled = true;
    }


    protected void handleResult(Integer status) {
        switch (status) {
            case STATUS_SUCCESS:
                listener.onSuccess();
                break;
            case STATUS_FAILED:
                listener.onFailed();
                break;
            case STATUS_CANCELED:
                listener.onPaused();
                break;
            case STATUS_ABORTED:
                listener.onCancelled();
                break;
        }

    }


    /**
     * values hold the percentage, downloaded MB and total MB in that order. Only a percentage
     * higher than the last one reported reaches the listener, so it gets at most one call per
     * percent and never a 0.
     */
    protected void handleProgress(Integer... values) {
        int progress = values[0];
        int curProgress = values[1];
        int total = values[2];
        if (progress > lastProgress) {
            Logger.log("onProgressUpdate", "progress-----------------" + progress);
            Logger.log("onProgressUpdate", "current-----------------" + curProgress);
            Logger.log("onProgressUpdate", "total-----------------" + total + "");
            listener.onProgress(progress, curProgress, total);
            lastProgress = progress;
        }
    }

    @Override
    protected Integer doInBackground(String... strings) {
        return downloadFile(strings);
    }

    @Override
    protected void onPostExecute(Integer status) {
        handleResult(status);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        handleProgress(values);
    }

}
