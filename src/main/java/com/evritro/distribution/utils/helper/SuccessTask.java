package com.evritro.distribution.utils.helper;

import com.alibaba.sdk.android.oss.b.j;
import com.alibaba.sdk.android.oss.b.k;

/**
 * Carries the presigned URL built in upload, so onSuccess receives it on the main thread. The
 * constructor's argument order differs from create's.
 */
final class SuccessTask implements Runnable {

    private final UploadCallback callback;

    private final j request;
    private final k result;
    private final String objectUrl;

    private SuccessTask(j request, k result,
                        String objectUrl, UploadCallback callback) {
        this.request = request;
        this.result = result;
        this.objectUrl = objectUrl;
        this.callback = callback;
    }

    public static Runnable create(UploadCallback callback, j request, k result, String objectUrl) {
        return new SuccessTask(request,result,objectUrl,callback);
    }

    @Override
    public void run() {
        callback.onSuccess(request,result,objectUrl);
    }
}
