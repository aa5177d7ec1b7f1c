/*
 * Receives an upload's outcome from OssUploader, which calls each method on the main thread
 * through a posted task. In onFailure either error may be null, and a cancelled upload triggers no
 * call at all.
 */
package com.evritro.distribution.utils.helper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface UploadCallback {

  /**
   * 上传成功
   */
  void onSuccess(PutObjectRequest item, PutObjectResult result, String objectUrl);

  /**
   * 上传失败
   */
  void onFailure(PutObjectRequest item, ClientException clientError,
      ServiceException serviceError);

  /**
   * 上传进度
   */
  void onProgress(PutObjectRequest item, long bytesSent, long totalByteSent);
}
