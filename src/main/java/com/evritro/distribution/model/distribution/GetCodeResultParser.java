/*
 * Exposes public tranceNum and transDate strings, which Moshi reads from keys with those names.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

public class GetCodeResultParser {

  @Json(name = "tranceNum")
  public String tranceNum;

  @Json(name = "transDate")
  public String transDate;
}
