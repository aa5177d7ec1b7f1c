/*
 * Pairs one sub-order id with a list of good ids read by Moshi; getGoodIds returns the stored list
 * itself, or null when the key was absent.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

import java.util.List;

public class TagOutOfStackParser {

    @Json(name = "coSubOrderId")
    Long coSubOrderId;

    @Json(name = "goodIds")
    List<Long> goodIds;

    public Long getCoSubOrderId() {
        return coSubOrderId;
    }

    public List<Long> getGoodIds() {
        return goodIds;
    }

    public void setCoSubOrderId(Long coSubOrderId) {
        this.coSubOrderId = coSubOrderId;
    }

    public void setGoodIds(List<Long> goodIds) {
        this.goodIds = goodIds;
    }
}
