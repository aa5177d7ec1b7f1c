/*
 * Holds a code, a psDeliverId and an Integer type, which Moshi binds by the annotated JSON key
 * names. The fields are package-private, so classes in this package can reach them without the
 * accessors.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

public class ValidateCodeParser {
    @Json(name = "code")
    String code;
    @Json(name = "psDeliverId")
    String psDeliverId;
    /**
     * type is a boxed Integer, so it is null when the key is missing rather than defaulting to 0.
     */
    @Json(name = "type")
    Integer type;

    public String getCode() {
        return code;
    }

    public String getPsDeliverId() {
        return psDeliverId;
    }

    public Integer getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPsDeliverId(String psDeliverId) {
        this.psDeliverId = psDeliverId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
