/*
 * Carries the nested deliverLimit object of a station income response as five nullable Integer
 * counts, which Moshi fills from the annotated keys. StationIncomeDataParser holds one instance of
 * it. The class has only plain getters and setters and no toString override.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

public class StationLimit {
    /**
     * The key deliverLimit is also the parent's field name, but inside this object it is a plain
     * Integer, not another nested object.
     */
    @Json(name = "deliverLimit")
    private Integer deliverLimit;
    @Json(name = "havePeople")
    private Integer havePeople;
    @Json(name = "nextTotalPeople")
    private Integer nextTotalPeople;
    @Json(name = "sellerLimit")
    private Integer sellerLimit;
    @Json(name = "stationLimit")
    private Integer stationLimit;

    public Integer getDeliverLimit() {
        return deliverLimit;
    }

    public Integer getHavePeople() {
        return havePeople;
    }

    public Integer getNextTotalPeople() {
        return nextTotalPeople;
    }

    public Integer getSellerLimit() {
        return sellerLimit;
    }

    public Integer getStationLimit() {
        return stationLimit;
    }

    public void setDeliverLimit(Integer deliverLimit) {
        this.deliverLimit = deliverLimit;
    }

    public void setHavePeople(Integer havePeople) {
        this.havePeople = havePeople;
    }

    public void setNextTotalPeople(Integer nextTotalPeople) {
        this.nextTotalPeople = nextTotalPeople;
    }

    public void setSellerLimit(Integer sellerLimit) {
        this.sellerLimit = sellerLimit;
    }

    public void setStationLimit(Integer stationLimit) {
        this.stationLimit = stationLimit;
    }
}
