/*
 * Carries one comment record decoded by Moshi: flow, order and express ids, rating text, a types
 * string, customer name and avatar URL, arrival time, star level, withhold and penalty values, a
 * malicious flag and a list of RkTag entries. Only getArrivalTime transforms its field; every
 * other getter and setter reads or replaces the stored reference as it is, so nulls left by absent
 * JSON keys reach callers unchanged.
 */
package com.evritro.distribution.model.center.comment;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommentParserRecord {

    @Json(name = "flowId")
    private String flowId;

    /**
     * Declared Long here but String in BadCommentParser, so code that copies between the two
     * classes has to convert the value.
     */
    @Json(name = "coFlowId")
    private Long coFlowId;

    @Json(name = "coOrderId")
    private Long coOrderId;

    @Json(name = "coExpressId")
    private String coExpressId;

    @Json(name = "ratingContent")
    private String ratingContent;

    @Json(name = "types")
    private String types;

    @Json(name = "custName")
    private String custName;

    @Json(name = "arrivalTime")
    private Long arrivalTime;

    @Json(name = "headerUrl")
    private String headerUrl;

    @Json(name = "starLevel")
    private Integer starLevel;

    /**
     * Long here, while BadCommentParser declares ratingWithhold as Integer.
     */
    @Json(name = "ratingWithhold")
    private Long ratingWithhold;

    @Json(name = "isMalicious")
    private Integer isMalicious;

    @Json(name = "penaltyFlow")
    private Long penaltyFlow;

    @Json(name = "rkTagList")
    private List<RkTag> rkTagList;

    /**
     * Formats the arrival time with the caller's SimpleDateFormat, passing 0L to
     * TextHelper.orValue as the fallback. The Number path of DateFormat.format reads the value as
     * epoch milliseconds, so 60000 renders one minute after the epoch in the formatter's time
     * zone.
     */
    public String getArrivalTime(SimpleDateFormat format) {
        return format.format(TextHelper.orValue(arrivalTime, 0L));
    }

    public String getCoExpressId() {
        return coExpressId;
    }

    public Long getCoFlowId() {
        return coFlowId;
    }

    public Long getCoOrderId() {
        return coOrderId;
    }

    public String getCustName() {
        return custName;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public Integer getIsMalicious() {
        return isMalicious;
    }

    public Long getPenaltyFlow() {
        return penaltyFlow;
    }

    public String getRatingContent() {
        return ratingContent;
    }

    public Long getRatingWithhold() {
        return ratingWithhold;
    }

    public List<RkTag> getRkTagList() {
        return rkTagList;
    }

    /**
     * Returns the raw Integer, so a missing starLevel key yields null here, and unboxing that
     * result into an int would throw.
     */
    public Integer getStarLevel() {
        return starLevel;
    }

    public String getTypes() {
        return types;
    }

    public void setArrivalTime(Long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCoExpressId(String coExpressId) {
        this.coExpressId = coExpressId;
    }

    public void setCoFlowId(Long coFlowId) {
        this.coFlowId = coFlowId;
    }

    public void setCoOrderId(Long coOrderId) {
        this.coOrderId = coOrderId;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setIsMalicious(Integer isMalicious) {
        this.isMalicious = isMalicious;
    }

    public void setPenaltyFlow(Long penaltyFlow) {
        this.penaltyFlow = penaltyFlow;
    }

    public void setRatingContent(String ratingContent) {
        this.ratingContent = ratingContent;
    }

    public void setRatingWithhold(Long ratingWithhold) {
        this.ratingWithhold = ratingWithhold;
    }

    public void setRkTagList(List<RkTag> rkTagList) {
        this.rkTagList = rkTagList;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
