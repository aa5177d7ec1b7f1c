/*
 * Pairs a sub-order id with a flow id, read by Moshi from the keys coSubOrderId and flowId. Both
 * stay null when absent, and toString prints flowId before coSubOrderId.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class ScanMessage {

    @Json(name = "coSubOrderId")
    Long coSubOrderId;

    @Json(name = "flowId")
    String flowId;

    public Long getCoSubOrderId() {
        return coSubOrderId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setCoSubOrderId(Long coSubOrderId) {
        this.coSubOrderId = coSubOrderId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    @Override
    public String toString() {
        return "ScanMessage{" +
                "" + ", flowId='" + flowId + '\'' +
                ", coSubOrderId=" + coSubOrderId +
                '}';
    }
}
