/*
 * Supplies temporary OSS credentials by fetching an STS token from the server through StsTokenApi
 * each time the OSS client asks for one. The Retrofit call runs synchronously, and each step of
 * its result is checked before it becomes an OSSFederationToken.
 */
package com.evritro.distribution.utils.helper;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.evritro.distribution.model.ResponseParser;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class StsCredentialProvider extends OSSFederationCredentialProvider {
  StsTokenApi api;

  @Inject
  StsCredentialProvider(StsTokenApi api) {
    this.api = api;
  }

  /**
   * 每次调用都实时从服务器获取StsToken，不做缓存；获取失败时返回null。
   */
  @Override public OSSFederationToken getFederationToken() {
    OSSFederationToken credential;
    try {
      // execute blocks the calling thread until the server answers or the call fails.
      Response<ResponseParser<StsToken>> response = api.fetchStsToken().execute();
      if (!response.isSuccessful()) {
        throw new IOException("Unexpected code " + response);
      }

      ResponseParser<StsToken> parser = response.body();
      if (parser == null) {
        throw new IOException("empty body");
      }

      StsToken stsToken = parser.getData();
      if (parser.getCode() != 200) {
        throw new IOException("result code unexpected,code=" + parser.getCode());
      }
      if (stsToken == null) {
        throw new IOException("code is success,but data is null");
      }
      credential = new OSSFederationToken(stsToken.accessKeyId, stsToken.accessKeySecret,
          stsToken.securityToken, stsToken.expiration);
    } catch (Throwable e) {
      e.printStackTrace();
      credential = null;
    }
    return credential;
  }

}
