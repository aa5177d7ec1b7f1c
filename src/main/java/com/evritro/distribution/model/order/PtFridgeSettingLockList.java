/*
 * Holds one fridge-setting lock record read from JSON through Moshi's @Json keys. Each field is
 * private, with a plain getter and setter that add no defaults or checks, so absent keys read back
 * as null.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class PtFridgeSettingLockList {
    @Json(name = "attributeType")
    private Integer attributeType;
    @Json(name = "attributeValue")
    private Integer attributeValue;
    @Json(name = "createdAt")
    private Long createdAt;
    /**
     * Declared as Object, so no fixed shape is enforced. With Moshi's standard adapters, a JSON
     * object arrives as a Map, an array as a List and a number as a Double.
     */
    @Json(name = "creator")
    private Object creator;
    @Json(name = "isDelete")
    private Integer isDelete;
    @Json(name = "ptFridgeSettingId")
    private Long ptFridgeSettingId;
    /**
     * The key is the all-lowercase "versionid", and the field and its accessors keep that
     * spelling.
     */
    @Json(name = "versionid")
    private Integer versionid;

    public Integer getAttributeType() {
        return attributeType;
    }

    public Integer getAttributeValue() {
        return attributeValue;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Object getCreator() {
        return creator;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public Long getPtFridgeSettingId() {
        return ptFridgeSettingId;
    }

    public Integer getVersionid() {
        return versionid;
    }

    public void setAttributeType(Integer attributeType) {
        this.attributeType = attributeType;
    }

    public void setAttributeValue(Integer attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setPtFridgeSettingId(Long ptFridgeSettingId) {
        this.ptFridgeSettingId = ptFridgeSettingId;
    }

    public void setVersionid(Integer versionid) {
        this.versionid = versionid;
    }
}
