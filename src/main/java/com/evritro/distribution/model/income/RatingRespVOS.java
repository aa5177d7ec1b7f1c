/*
 * Holds one entry of the ratingRespVOS list in MyIncomeDeliverParser: a cash amount, an avatar
 * URL, a name and a visit count. Moshi decodes each from its same-named key, and each is null when
 * its key is absent.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

public class RatingRespVOS {
    @Json(name = "cash")
    private Integer cash;
    @Json(name = "headUrl")
    private String headUrl;
    @Json(name = "name")
    private String name;
    /**
     * Integer, so a visit count past 2147483647 makes Moshi throw.
     */
    @Json(name = "visitCount")
    private Integer visitCount;

    public Integer getCash() {
        return cash;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    public void setCash(Integer cash) {
        this.cash = cash;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }
}
