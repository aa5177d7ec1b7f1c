/*
 * Declares one Retrofit GET that returns the STS token inside a ResponseParser; its absolute URL
 * overrides any base URL.
 */
package com.evritro.distribution.utils.helper;

import com.evritro.distribution.model.ResponseParser;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface StsTokenApi {

  @Headers("Content-Type:application/json;charset=UTF-8")
  @GET("https://gateway.example:/oss/stsToken/distribution")
  Call<ResponseParser<StsToken>> fetchStsToken();

}
