/*
 * Decodes two wallet status values, isBindBandcard and isSetPassword, as nullable Integers from
 * the JSON keys of the same names. Callers get null, not 0, when a key is absent.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

public class WalletManagerParser {
    @Json(name = "isBindBandcard")
    Integer isBindBandcard;
    @Json(name = "isSetPassword")
    Integer isSetPassword;

    public Integer getIsBindBandcard() {
        return isBindBandcard;
    }

    public Integer getIsSetPassword() {
        return isSetPassword;
    }

    public void setIsBindBandcard(Integer isBindBandcard) {
        this.isBindBandcard = isBindBandcard;
    }

    public void setIsSetPassword(Integer isSetPassword) {
        this.isSetPassword = isSetPassword;
    }
}
