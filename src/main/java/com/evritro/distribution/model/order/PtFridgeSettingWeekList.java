/*
 * Holds one attribute record of a fridge setting, filled by Moshi from the JSON key named in each
 * @Json annotation. Getters and setters only read and write the fields, with no defaults or
 * checks.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class PtFridgeSettingWeekList {

    /**
     * All fields are boxed types, so an absent or null key leaves null here; check attributeType
     * or attributeValue before unboxing them to int.
     */
    @Json(name = "attributeType")
    private Integer attributeType;
    @Json(name = "attributeValue")
    private Integer attributeValue;
    @Json(name = "createdAt")
    private Long createdAt;
    /**
     * Declared as Object, so Moshi fills it with whatever JSON shape arrives: a Map, List, String,
     * Boolean, a Double for any number, or null.
     */
    @Json(name = "creator")
    private Object creator;
    @Json(name = "isDelete")
    private Integer isDelete;
    @Json(name = "ptFridgeSettingId")
    private Long ptFridgeSettingId;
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
