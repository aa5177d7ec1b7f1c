/*
 * Holds a delivery reminder read by Moshi: a count, and a time kept as the string sent with no
 * parsing, so absent keys leave either field null.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class RemindParser {

    @Json(name = "deliverCount")
    Integer deliverCount;


    @Json(name = "deliverTime")
    String deliverTime;

    public Integer getDeliverCount() {
        return deliverCount;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverCount(Integer deliverCount) {
        this.deliverCount = deliverCount;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    @Override
    public String toString() {
        return "RemindParser{" + "deliverCount=" + deliverCount + ", deliverTime='" + deliverTime + '\'' + '}';
    }


}
