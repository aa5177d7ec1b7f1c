/*
 * Carries a name and a psDeliverId string, which Moshi decodes from the same-named JSON keys;
 * absent keys leave the fields null, and nothing here checks either value.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

public class PsDeliver {
    @Json(name = "name")
    String name;
    @Json(name = "psDeliverId")
    String psDeliverId;

    public String getName() {
        return name;
    }

    public String getPsDeliverId() {
        return psDeliverId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPsDeliverId(String psDeliverId) {
        this.psDeliverId = psDeliverId;
    }
}
