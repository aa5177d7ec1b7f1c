/*
 * Moshi fills the four same-named JSON fields, which StsCredentialProvider reads directly to build
 * an OSSFederationToken.
 */
package com.evritro.distribution.utils.helper;

import com.squareup.moshi.Json;

public class StsToken {
  @Json(name = "accessKeyId")
  String accessKeyId;

  @Json(name = "accessKeySecret")
  String accessKeySecret;

  @Json(name = "securityToken")
  String securityToken;

  @Json(name = "expiration")
  String expiration;
}
