/*
 * Carries one failed upload's request and its client and service errors onto the main thread,
 * where run hands them unchanged to UploadCallback.onFailure. OssUploader builds each instance
 * through create and posts it to its main-looper Handler. Either error may be null.
 */
package com.evritro.distribution.utils.helper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

final class FailureTask implements Runnable {
    private final UploadCallback callback;
    private final PutObjectRequest item;
    private final ClientException clientError;
    private final ServiceException serviceError;

    private FailureTask(UploadCallback callback, PutObjectRequest item, ClientException clientError, ServiceException serviceError) {
        this.callback = callback;
        this.item = item;
        this.clientError = clientError;
        this.serviceError = serviceError;
    }

    public static Runnable create(UploadCallback callback, PutObjectRequest item, ClientException clientError, ServiceException serviceError) {
        return new FailureTask(callback,item,clientError,serviceError);
    }

    @Override
    public void run() {
        callback.onFailure(item,clientError,serviceError);
    }
}
