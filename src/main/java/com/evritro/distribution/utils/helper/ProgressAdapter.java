package com.evritro.distribution.utils.helper;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

// 进度条监听
final class ProgressAdapter implements OSSProgressCallback {

  private final OssUploader owner;
  private final UploadCallback callback;

  private ProgressAdapter(OssUploader owner, UploadCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  public static OSSProgressCallback create(OssUploader owner,
      UploadCallback callback) {
    return new ProgressAdapter(owner, callback);
  }

  /**
   * Routes through owner so progress reaches the callback on the main thread. The cast fails if
   * request is not a PutObjectRequest.
   */
  @Override public void onProgress(Object request, long currentSize, long totalSize) {
    owner.postProgress(callback, ((PutObjectRequest) request), currentSize, totalSize);
  }
}
