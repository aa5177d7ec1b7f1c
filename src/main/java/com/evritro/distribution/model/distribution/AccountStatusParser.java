/*
 * Exposes two public boxed Integer flags read from JSON, each null when its key is absent.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

public class AccountStatusParser {

    @Json(name = "isSetPassword")
    public Integer isSetPassword;

    @Json(name = "isBindBandcard")
    public Integer isBindBandcard;
}
