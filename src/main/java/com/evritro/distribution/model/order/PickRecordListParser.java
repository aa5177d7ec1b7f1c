/*
 * Holds one pick-up record read from JSON through Moshi's @Json keys, with its goods in
 * itemListParser. Two fields stand apart: isCanPickUp has no annotation and starts true, and
 * isOpen starts false but is tied to the "isOpen" key. getFlowId adds a "#" prefix, and
 * getIsFirstOrder turns a missing value into 0. toString prints six of the fields.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

import java.util.List;

public class PickRecordListParser {

    /**
     * Typed String here, while OrderDetailParser and OrderRecordsParser hold coExpressId as a
     * Long.
     */
    @Json(name = "coExpressId")
    String coExpressId;
    @Json(name = "coSubOrderId")
    Long coSubOrderId;
    @Json(name = "endTime")
    //结束时间
            Long endTime;
    @Json(name = "flowId")
    //单号
            String flowId;
    //是不是首单
    @Json(name = "isFirstOrder")
    private Integer isFirstOrder;
    @Json(name = "isNewOrder")
    //是否新订单
            Integer isNewOrder;
    @Json(name = "isShopOvertime")
    //当前商家是否超时
            Integer isShopOvertime;
    @Json(name = "itemList")
    List<ItemListParser> itemListParser;

    @Json(name = "overTime")
    Integer overTime;
    @Json(name = "startTime")
    Long startTime;
    @Json(name = "storeId")
    String storeId;


    boolean isCanPickUp = true;
    /**
     * Starts false and keeps that value until a setter or a decoded "isOpen" key changes it.
     */
    @Json(name = "isOpen")
    Boolean isOpen = false;

    public String getCoExpressId() {
        return coExpressId;
    }

    public Long getCoSubOrderId() {
        return coSubOrderId;
    }

    public Long getEndTime() {
        return endTime;
    }

    /**
     * Does no null check: Java string concatenation turns a null flowId into "#null".
     * OrderDetailParser.getFlowId passes flowId through TextHelper.nullToEmpty first.
     */
    public String getFlowId() {
        return "#" + flowId;
    }

    /**
     * A missing isFirstOrder reads 0, the same default OrderRecordsParser uses.
     */
    public Integer getIsFirstOrder() {
        return isFirstOrder == null ? 0 : isFirstOrder;
    }

    public Integer getIsNewOrder() {
        return isNewOrder;
    }

    public Integer getIsShopOvertime() {
        return isShopOvertime;
    }

    public List<ItemListParser> getItemListParser() {
        return itemListParser;
    }

    public Boolean getOpen() {
        return isOpen;
    }

    public Integer getOverTime() {
        return overTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public boolean isCanPickUp() {
        return isCanPickUp;
    }

    public void setCanPickUp(boolean canPickUp) {
        isCanPickUp = canPickUp;
    }

    public void setCoExpressId(String coExpressId) {
        this.coExpressId = coExpressId;
    }

    public void setCoSubOrderId(Long coSubOrderId) {
        this.coSubOrderId = coSubOrderId;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setIsFirstOrder(Integer isFirstOrder) {
        this.isFirstOrder = isFirstOrder;
    }

    public void setIsNewOrder(Integer isNewOrder) {
        this.isNewOrder = isNewOrder;
    }

    public void setIsShopOvertime(Integer isShopOvertime) {
        this.isShopOvertime = isShopOvertime;
    }

    public void setItemListParser(List<ItemListParser> itemListParser) {
        this.itemListParser = itemListParser;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public void setOverTime(Integer overTime) {
        this.overTime = overTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Prints only flowId, coExpressId, itemListParser, storeId, isCanPickUp and isNewOrder. The
     * list prints through its elements' own toString.
     */
    @Override
    public String toString() {
        return "PickRecordListParser{" +
                "flowId='" + flowId + '\'' +
                ", coExpressId='" + coExpressId + '\'' +
                ", itemListParser=" + itemListParser +
                ", storeId='" + storeId + '\'' +
                ", isCanPickUp=" + isCanPickUp +
                ", isNewOrder=" + isNewOrder +
                '}';
    }
}
