/*
 * Carries one finished upload's request, result and object URL onto the main thread, where run
 * passes them to UploadCallback.onSuccess. The URL is the one OssUploader resolved before the
 * upload started.
 */
package com.evritro.distribution.utils.helper;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

final class SuccessTask implements Runnable {

    private final UploadCallback callback;

    private final PutObjectRequest request;
    private final PutObjectResult result;
    private final String objectUrl;

    private SuccessTask(PutObjectRequest request, PutObjectResult result,
                        String objectUrl, UploadCallback callback) {
        this.request = request;
        this.result = result;
        this.objectUrl = objectUrl;
        this.callback = callback;
    }

    /**
     * create takes the callback first but the constructor takes it last, so keep both argument
     * lists in step.
     */
    public static Runnable create(UploadCallback callback, PutObjectRequest request, PutObjectResult result, String objectUrl) {
        return new SuccessTask(request,result,objectUrl,callback);
    }

    @Override
    public void run() {
        callback.onSuccess(request,result,objectUrl);
    }
}
