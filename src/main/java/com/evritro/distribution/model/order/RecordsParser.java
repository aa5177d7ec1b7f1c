/*
 * Carries one store's pick records from JSON, with Moshi filling fields by their @Json keys and
 * nesting PickRecordListParser entries in pickRecordList. Two getters reshape what they return:
 * getOrderType maps null to -1 and getShopNo adds a label. toString prints the raw stored values
 * instead.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

import java.util.List;

public class RecordsParser {

    /**
     * The JSON key is all lowercase mobileno while the field is mobileNo; only the annotation
     * decides the wire name.
     */
    @Json(name = "mobileno")
    String mobileNo;

    @Json(name = "orderType")
    Integer orderType;

    @Json(name = "storeId")
    String storeId;
    @Json(name = "storeName")
    String storeName;

    @Json(name = "shopNo")
    String shopNo;

    /**
     * Starts as false on a constructed object, so getOpen yields false rather than null until a
     * value is stored.
     */
    @Json(name = "isOpen")
    Boolean isOpen = false;

    @Json(name = "pickRecordList")
    List<PickRecordListParser> pickRecordList;

    public String getMobileNo() {
        return mobileNo;
    }

    public Boolean getOpen() {
        return isOpen;
    }

    /**
     * A missing order type comes back as -1, so callers can compare without unboxing null: null
     * returns -1 and 3 returns 3.
     */
    public Integer getOrderType() {
        return orderType == null ? -1 : orderType;
    }

    public List<PickRecordListParser> getPickRecordList() {
        return pickRecordList;
    }

    /**
     * Prefixes a fixed label to the stored value, e.g. A12 becomes the label followed by A12, and
     * a null shopNo yields the label followed by the text null; passing this result back to
     * setShopNo would repeat the label.
     */
    public String getShopNo() {
        return "档口号:" + shopNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setPickRecordList(List<PickRecordListParser> pickRecordList) {
        this.pickRecordList = pickRecordList;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String toString() {
        return "RecordsParser{" +
                "mobileNo='" + mobileNo + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", shopNo='" + shopNo + '\'' +
                ", pickRecordList=" + pickRecordList +
                ", isOpen=" + isOpen +
                ", orderType=" + orderType +
                '}';
    }
}
