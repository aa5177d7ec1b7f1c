/*
 * Exposes four public String fields (tranceNum, transDate, msg and status) that Moshi fills from
 * keys of the same names.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

public class CheckCardInfoParser {


    @Json(name = "tranceNum")
    public String tranceNum;

    @Json(name = "transDate")
    public String transDate;

    @Json(name = "msg")
    public String msg;

    @Json(name = "status")
    public String status;
}
