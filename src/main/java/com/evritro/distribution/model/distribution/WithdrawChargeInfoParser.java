/*
 * Holds a recordId and a serviceCash amount that Moshi decodes as Long, so values beyond int range
 * still fit. It is Serializable and both fields are Long, so an instance can go through Java
 * serialization.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class WithdrawChargeInfoParser implements Serializable {
    @Json(name = "recordId")
    private Long recordId;
    @Json(name = "serviceCash")
    private Long serviceCash;

    public Long getRecordId() {
        return recordId;
    }

    public Long getServiceCash() {
        return serviceCash;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setServiceCash(Long serviceCash) {
        this.serviceCash = serviceCash;
    }
}
