/*
 * Carries one bad-comment record that Moshi decodes from the keys named in the @Json annotations:
 * flow, order and express ids, rating text and star level, the rated object, the customer, arrival
 * time, penalty and quality fields, and a list of RkTag entries. Most getters return the stored
 * field as it is. getArrivalTime, getCoOrderId and getStarLevel instead pass their field through
 * TextHelper with a fallback, so callers of those three get the helper's result rather than the
 * raw field. Boxed fields stay null when their key is absent, and the setters that take primitives
 * cannot put a null back.
 */
package com.evritro.distribution.model.center.comment;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.text.SimpleDateFormat;
import java.util.List;

public class BadCommentParser {

    @Json(name = "flowId")
    private String flowId;

    @Json(name = "coFlowId")
    private String coFlowId;

    @Json(name = "coOrderId")
    private Long coOrderId;

    @Json(name = "coExpressId")
    private String coExpressId;

    @Json(name = "ratingContent")
    private String ratingContent;

    @Json(name = "numTab")
    private Integer numTab;

    @Json(name = "objName")
    private String objName;

    @Json(name = "objId")
    private String objId;

    @Json(name = "objType")
    private Integer objType;

    @Json(name = "custName")
    private String custName;

    @Json(name = "arrivalTime")
    private Long arrivalTime;

    @Json(name = "headerUrl")
    private String headerUrl;

    @Json(name = "starLevel")
    private Integer starLevel;

    @Json(name = "ratingWithhold")
    private Integer ratingWithhold;

    @Json(name = "numTabStr")
    private String numTabStr;

    @Json(name = "isMalicious")
    private Integer isMalicious;

    @Json(name = "objEmpno")
    private String objEmpno;

    @Json(name = "penaltyFlow")
    private Long penaltyFlow;

    @Json(name = "qualityLevel")
    private Integer qualityLevel;

    @Json(name = "qualityLevelStr")
    private String qualityLevelStr;

    @Json(name = "rkTagList")
    private List<RkTag> rkTagList;

    /**
     * Formats arrivalTime with the caller's SimpleDateFormat, passing 0L to TextHelper.orValue as
     * the fallback. DateFormat.format treats a Number as milliseconds since the epoch, so a value
     * of 0 renders the epoch instant in the formatter's time zone. The formatter belongs to the
     * caller, and because SimpleDateFormat is not thread-safe, any instance shared across threads
     * must be guarded by that caller.
     */
    public String getArrivalTime(SimpleDateFormat format) {
        return format.format(TextHelper.orValue(arrivalTime, 0L));
    }

    public String getCoExpressId() {
        return coExpressId;
    }

    public String getCoFlowId() {
        return coFlowId;
    }

    /**
     * Returns TextHelper.orValue of the field with 0L as the fallback, unlike
     * CommentParserRecord.getCoOrderId, which returns its field directly.
     */
    public Long getCoOrderId() {
        return TextHelper.orValue(coOrderId, 0L);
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

    public Integer getNumTab() {
        return numTab;
    }

    public String getNumTabStr() {
        return numTabStr;
    }

    public String getObjEmpno() {
        return objEmpno;
    }

    public String getObjId() {
        return objId;
    }

    public String getObjName() {
        return objName;
    }

    public Integer getObjType() {
        return objType;
    }

    public Long getPenaltyFlow() {
        return penaltyFlow;
    }

    public Integer getQualityLevel() {
        return qualityLevel;
    }

    public String getQualityLevelStr() {
        return qualityLevelStr;
    }

    public String getRatingContent() {
        return ratingContent;
    }

    public Integer getRatingWithhold() {
        return ratingWithhold;
    }

    public List<RkTag> getRkTagList() {
        return rkTagList;
    }

    /**
     * Goes through TextHelper.orMinusOne rather than returning the field, whereas
     * CommentParserRecord.getStarLevel returns its starLevel unchanged.
     */
    public Integer getStarLevel() {
        return TextHelper.orMinusOne(starLevel);
    }

    public void setArrivalTime(Long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCoExpressId(String coExpressId) {
        this.coExpressId = coExpressId;
    }

    public void setCoFlowId(String coFlowId) {
        this.coFlowId = coFlowId;
    }

    /**
     * Takes a primitive long that is autoboxed into the field, so this setter can never reset
     * coOrderId to null, and a caller passing a null Long gets a NullPointerException while
     * unboxing. The same holds for the other setters here that take int.
     */
    public void setCoOrderId(long coOrderId) {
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

    public void setIsMalicious(int isMalicious) {
        this.isMalicious = isMalicious;
    }

    public void setNumTab(int numTab) {
        this.numTab = numTab;
    }

    public void setNumTabStr(String numTabStr) {
        this.numTabStr = numTabStr;
    }

    public void setObjEmpno(String objEmpno) {
        this.objEmpno = objEmpno;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setPenaltyFlow(Long penaltyFlow) {
        this.penaltyFlow = penaltyFlow;
    }

    public void setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public void setQualityLevelStr(String qualityLevelStr) {
        this.qualityLevelStr = qualityLevelStr;
    }

    public void setRatingContent(String ratingContent) {
        this.ratingContent = ratingContent;
    }

    public void setRatingWithhold(Integer ratingWithhold) {
        this.ratingWithhold = ratingWithhold;
    }

    public void setRkTagList(List<RkTag> rkTagList) {
        this.rkTagList = rkTagList;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }
}
