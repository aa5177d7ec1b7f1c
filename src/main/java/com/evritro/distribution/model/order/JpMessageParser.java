/*
 * Decodes a message of eight String fields: flag, type, flowID, coExpressId, beginTime, endTime,
 * deliveryMode and messageId. Every value, including the ids and times, stays a raw string, so any
 * parsing into numbers or dates is left to the caller.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class JpMessageParser {
    @Json(name = "flag")
    String flag;
    @Json(name = "type")
    String type;
    @Json(name = "flowID")
    String flowID;
    @Json(name = "coExpressId")
    String coExpressId;
    @Json(name = "endTime")
    String endTime;
    /**
     * The JSON key is beginTime, but the field and accessors use the name startTime, so code
     * reading this object must call getStartTime to get the beginTime value.
     */
    @Json(name = "beginTime")
    String startTime;
    @Json(name = "deliveryMode")
    String deliveryMode;
    @Json(name = "messageId")
    String messageId;

    public String getCoExpressId() {
        return coExpressId;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlowID() {
        return flowID;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public void setCoExpressId(String coExpressId) {
        this.coExpressId = coExpressId;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The parameter name differs from the field, but the method only sets flag.
     */
    public void setFlag(String initDataIsRunning) {
        this.flag = initDataIsRunning;
    }

    public void setFlowID(String flowID) {
        this.flowID = flowID;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The debug string labels flag as initDataIsRunning and prints startTime under that name,
        // even though the value came from the beginTime key. Search logs by these labels, not by
        // the JSON keys.
        return "JpMessageParser{" +
                "initDataIsRunning=" + flag +
                ", type=" + type +
                ", flowID='" + flowID + '\'' +
                ", coExpressId='" + coExpressId + '\'' +
                ", endTime='" + endTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", deliveryMode=" + deliveryMode +
                ", messageId=" + messageId +
                '}';
    }
}
