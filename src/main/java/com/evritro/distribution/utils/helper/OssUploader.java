/*
 * Uploads a local file to an OSS bucket in the background and reports progress, success and
 * failure to an UploadCallback on the main thread. upload builds a random object key and the
 * object's public URL, then starts an asynchronous put. Progress flows through ProgressAdapter
 * into postProgress. Completion is posted as a SuccessTask or FailureTask to the shared
 * main-looper Handler. The client asks the injected StsCredentialProvider for a token whenever it
 * needs credentials.
 */
package com.evritro.distribution.utils.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.evritro.distribution.CcApplication;
import com.evritro.distribution.data.api.ServerAddress;

import java.io.File;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OssUploader {

  static final String TAG = OssUploader.class.getSimpleName();

  private OSS ossClient;

  /**
   * Every posted task goes through this handler, so each UploadCallback method runs on the main
   * thread in the order it was posted.
   */
  Handler mainHandler = new Handler(Looper.getMainLooper());

  @Inject
  OssUploader(CcApplication context, StsCredentialProvider provider) {
    ClientConfiguration conf = new ClientConfiguration();
    // Uses 15-second connect and socket timeouts, allows at most 5 requests in flight and retries
    // a failed request up to 3 times.
    conf.setConnectionTimeout(15_000);
    conf.setSocketTimeout(15_000);
    conf.setMaxConcurrentRequest(5);
    conf.setMaxErrorRetry(3);
    // The Host header the SDK sends when the endpoint is an IP address, as ServerAddress may make it.
    conf.setIpWithHeader("oss-cn-shenzhen.aliyuncs.com");
    ossClient = new OSSClient(context, ServerAddress.resolve("https://oss-cn-shenzhen.aliyuncs.com"), provider, conf);
  }

  /**
   * The key is "images/" plus the MD5 of a fresh UUID joined with the prefix, then a dot and the
   * file's extension, so each call gives a new key even for the same file. For example,
   * "photo.png" becomes images/<32 hex>.png, and a file without an extension gives a key ending in
   * a dot.
   */
  public static String buildObjectKey(String objectKeyPrefix, File imageFIle) {
    String prefix = objectKeyPrefix == null ? "" : objectKeyPrefix;
    String suffix = FileExtensions.getExtension(imageFIle.getName());
    return "images/" + Md5Util.md5(UUID.randomUUID().toString() + prefix)
        + "." + suffix;
  }

  final void postProgress(UploadCallback call, PutObjectRequest item, long current, long total) {
    mainHandler.post(ProgressTask.create(call, item, current, total));
  }

  static void notifyProgress(UploadCallback call, PutObjectRequest item, long current, long total) {
    call.onProgress(item, current, total);
  }

  /**
   * 上传图片,objectKeyPrefix可以为null
   */
  public OSSAsyncTask upload(String objectKeyPrefix, File file, final UploadCallback callback) {
    final String objectKey = buildObjectKey(objectKeyPrefix, file);
    // The URL is computed before the put starts and passed to SuccessTask, so the callback
    // receives it without a second request.
    final String url = ServerAddress.resolve(ossClient.presignPublicObjectURL("cc-tech", objectKey));

    PutObjectRequest item = new PutObjectRequest("cc-tech", objectKey, file.getAbsolutePath());
    item.setProgressCallback(ProgressAdapter.create(this, callback));
    return ossClient.asyncPutObject(item, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

      @Override public void onFailure(PutObjectRequest item, ClientException clientError,
          ServiceException serviceError) {
        // 请求异常
        if (clientError != null) {
          // 本地异常如网络异常等
          if (clientError.isCanceledException()) {
            // A cancelled upload stops here, so nothing is posted and the callback hears nothing
            // about it.
            return;
          }

          Log.e(TAG, "本地异常", clientError);
        }
        if (serviceError != null) {
          // 服务异常
          Log.e(TAG, "errorCode:" + serviceError.getErrorCode());
          Log.e(TAG, "RequestId:" + serviceError.getRequestId());
          Log.e(TAG, "HostId:" + serviceError.getHostId());
          Log.e(TAG, "RawMessage:" + serviceError.getRawMessage());
        }
        mainHandler.post(FailureTask.create(callback, item, clientError, serviceError));
      }

      @Override public void onSuccess(PutObjectRequest item, PutObjectResult result) {
        mainHandler.post(SuccessTask.create(callback, item, result, url));
      }
    });
  }

}
