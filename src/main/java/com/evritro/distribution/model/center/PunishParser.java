/*
 * Holds one rating record that Moshi fills from JSON: the rated object, the customer's name, the
 * rating text and star level, a ratingWithhold value and a list of RkTag tags. The fields are
 * private, and Moshi sets them by reflection under the keys named in @Json. The getters return
 * them unchanged except for the arrival time, which is formatted with a caller-supplied
 * SimpleDateFormat, and the star level, which is unboxed with a zero fallback.
 */
package com.evritro.distribution.model.center;

import com.evritro.distribution.model.center.comment.RkTag;
import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.text.SimpleDateFormat;
import java.util.List;

public class PunishParser {

    @Json(name = "arrivalTime")
    private Long arrivalTime;
    @Json(name = "coExpressId")
    private String coExpressId;
    @Json(name = "coFlowId")
    private String coFlowId;
    @Json(name = "coOrderId")
    private String coOrderId;
    @Json(name = "custName")
    private String custName;
    @Json(name = "flowId")
    private String flowId;
    @Json(name = "headerUrl")
    private String headerUrl;
    /**
     * Primitive int, so a missing key leaves it 0. setIsMalicious(null) throws
     * NullPointerException when its Integer argument is unboxed.
     */
    @Json(name = "isMalicious")
    private int isMalicious;
    @Json(name = "objEmpno")
    private String objEmpno;
    @Json(name = "objId")
    private String objId;
    @Json(name = "objName")
    private String objName;
    @Json(name = "objType")
    private Integer objType;
    @Json(name = "ratingContent")
    private String ratingContent;
    @Json(name = "ratingWithhold")
    private Long ratingWithhold;
    @Json(name = "rkTagList")
    private List<RkTag> rkTagList;
    @Json(name = "starLevel")
    private Integer starLevel;
    @Json(name = "types")
    private String types;
    
    /**
     * Holds this instance's lock while formatting. The Long from TextHelper.orValue goes to
     * Format.format(Object), which DateFormat accepts as milliseconds since the epoch, so the 0L
     * fallback renders the epoch instant in the formatter's time zone.
     */
    public synchronized String getArrivalTime(SimpleDateFormat sDateFormat) {
        return sDateFormat.format(TextHelper.orValue(arrivalTime, 0L));
    }
    
    public String getCoExpressId() {
        return coExpressId;
    }
    
    public String getCoFlowId() {
        return coFlowId;
    }
    
    public String getCoOrderId() {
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
    
    /**
     * Autoboxes the int field, so this never returns null even though its return type is Integer.
     */
    public Integer getIsMalicious() {
        return isMalicious;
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
     * The Integer field is unboxed here, and 0 is returned when starLevel was absent from the
     * JSON or never set.
     */
    public int getStarLevel() {
        return starLevel == null ? 0 : starLevel;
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

    public void setCoFlowId(String coFlowId) {
        this.coFlowId = coFlowId;
    }

    public void setCoOrderId(String coOrderId) {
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

    public void setObjEmpno(String objEmpno) {
        this.objEmpno = objEmpno;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setObjType(Integer objType) {
        this.objType = objType;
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

    /**
     * Takes an int, so a value set here is never null, and getStarLevel's zero fallback then does
     * not apply.
     */
    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setTypes(String types) {
        this.types = types;
    }
    
}
