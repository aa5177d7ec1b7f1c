/*
 * Decodes three Integer counts, destroy, lost and refuse, from the JSON keys of the same names.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class ExceptionParser {
    @Json(name = "destroy")
    Integer destroy;
    @Json(name = "lost")
    Integer lost;
    @Json(name = "refuse")
    Integer refuse;

    public Integer getDestroy() {
        // A missing value comes back as -1 instead of null, so callers can unbox without a null
        // check and can tell an absent key from a real 0. The other two getters follow the same
        // rule.
        return destroy == null ? -1 : destroy;
    }

    public Integer getLost() {
        return lost == null ? -1 : lost;
    }

    public Integer getRefuse() {
        return refuse == null ? -1 : refuse;
    }

    public void setDestroy(Integer destroy) {
        this.destroy = destroy;
    }

    public void setLost(Integer lost) {
        this.lost = lost;
    }

    public void setRefuse(Integer refuse) {
        this.refuse = refuse;
    }
}
