/*
 * Holds one push message that Moshi builds from JSON, with a title, content, a start and end time,
 * order details, a type and a flag, plus int codes kept as constants for callers. Fields without
 * @Json are read from keys equal to their names, and only flag takes a key different from its own
 * name.
 */
package com.evritro.distribution.model.center;

import com.squareup.moshi.Json;

public class PushMessageParser {

    /**
     * Two groups of codes with non-overlapping values, 1–2 and 1001–1002. The class stores type
     * and flag without checking them against these.
     */
    public static final int SYSTEM_MESSAGE = 1;
    public static final int BUSINESS_MESSAGE = 2;

    public static final int WORK_TIME_OUT = 1001;
    public static final int ORDER_TIME_OUT = 1002;


    private String content;

    private Long endTime;

    /**
     * Filled from the key initDataIsRunning, so search for that key, not flag, when tracing the
     * JSON.
     */
    @Json(name = "initDataIsRunning")
    private Integer flag;

    private String flowId;

    private Integer orderCount;

    private String orderId;

    private Long startTime;

    private String title;

    @Json(name = "type")
    private Integer type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
