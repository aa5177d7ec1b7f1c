/*
 * Holds one entry of the order records, read from JSON through Moshi's @Json keys. It also has
 * five Boolean flags at the end of the class that carry no @Json and start true. The getters for
 * most coded integer fields replace a missing value with a fixed number: -1 for most, 0 for
 * isFirstOrder. The rest return their field unchanged, null included. getIsNewOrder is the one
 * getter that writes: it stores -1 into its field when it finds null. The four coordinates are
 * primitive doubles, so they read 0.0, never null, when unset.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * All fields are private, so ordinary Java code reads them only through these getters. That is
 * what makes the replacement values in the getters apply to every such read.
 */
public class OrderRecordsParser {
    //送货地址
    @Json(name = "address")
    private String address;
    //送达时间
    @Json(name = "arrivalTime")
    private Long arrivalTime;
    /**
     * No code here gives meanings for arrivalWay values. Its getter reports a missing one as -1.
     */
    @Json(name = "arrivalWay")
    private Integer arrivalWay;
    //分单方式 0 按分区 1 按规划1 2 按规划2
    @Json(name = "assignMode")
    private Integer assignMode;
    //楼盘名称
    @Json(name = "buildingName")
    private String buildingName;
    //是否显示“取消订单”按钮
    @Json(name = "isCanReceive")
    private Boolean isCanReceive;
    //取消或完成时间
    @Json(name = "cancelOrFinishTime")
    private Long cancelOrFinishTime;
    //取消原因
    @Json(name = "cancelReason")
    private String cancelReason;
    //金单id
    @Json(name = "coExpressId")
    private Long coExpressId;
    //配送员中间表id
    @Json(name = "coOrderId")
    private String coOrderId;
    //配送方式 1直送 2 经转
    @Json(name = "deliveryMode")
    private Integer deliveryMode;
    //所属分区
    @Json(name = "deliveryZone")
    private Integer deliveryZone;
    //配送距离
    @Json(name = "distance")
    private Double distance;
    //结束时间
    @Json(name = "endTime")
    private Long endTime;
    //异常顶单理由
    @Json(name = "exceptionCause")
    private String exceptionCause;
    //楼层
    @Json(name = "floor")
    private String floor;
    //流水单号id
    @Json(name = "flowId")
    private String flowId;
    //冰箱号
    @Json(name = "fridgeNo")
    private String fridgeNo;
    //冰箱使用情况 0,“未使用”,1,“拍照待审核”,2,“拍照待审核”,3,“成功使用”
    @Json(name = "fridgeUseTypes")
    private Integer fridgeUseTypes;
    /**
     * Its accessors are getCanRethrow and setCanRethrow, with the "is" dropped, as for
     * isCanReceive.
     */
    @Json(name = "isCanRethrow")
    private Boolean isCanRethrow;
    //是不是首单
    @Json(name = "isFirstOrder")
    private Integer isFirstOrder;
    //是否拍照标记 0否 1是
    @Json(name = "isMarkExp")
    private Integer isMarkExp;
    //是否新订单 0否 1是
    @Json(name = "isNewOrder")
    private Integer isNewOrder;
    //标记异常时间
    @Json(name = "markExceptionAt")
    private Long markExceptionAt;
    //菜场纬度
    @Json(name = "marketLatitude")
    private double marketLatitude;
    //菜场经度
    @Json(name = "marketLongitude")
    private double marketLongitude;
    //菜场名称
    @Json(name = "marketName")
    private String marketName;
    //顾客纬度
    @Json(name = "mcLatitude")
    private double mcLatitude;
    //顾客经度
    @Json(name = "mcLongitude")
    private double mcLongitude;
    @Json(name = "nac")
    private String nac;
    //nfc口令
    @Json(name = "nfc")
    private List<String> nfc;
    //是否完成收入核算
    @Json(name = "orderIncome")
    private Integer orderIncome;
    //订单类型 0，普通订单 1，生鲜商城订单 2，生鲜关联商城订单
    @Json(name = "orderType")
    private Integer orderType;
    //是否超时完成
    @Json(name = "overtime")
    private Integer overtime;
    //平台市场id
    @Json(name = "psMarketId")
    private Integer psMarketId;
    //订单备注
    @Json(name = "remark")
    private String remark;
    //从商户ID获取的状态
    @Json(name = "shopStatus")
    private Integer shopStatus;
    //商品列表
    @Json(name = "shoppingInfoList")
    private List<ShoppingInfoListParser> shoppingInfoList;
    //下单时间
    @Json(name = "startTime")
    private Long startTime;
    //待配送:5，待配送
    @Json(name = "status")
    private Integer status;



    public String getAddress() {
        return address;
    }

    public Long getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Like getAssignMode, getOrderType, getOvertime, getShopStatus, getIsMarkExp and getStatus,
     * turns a missing value into -1 so callers can compare against plain ints. For example, a
     * record without arrivalWay reads -1, not null.
     */
    public Integer getArrivalWay() {
        return arrivalWay == null ? -1 : arrivalWay;
    }

    /**
     * The assignMode codes are 0, 1 and 2, so -1 cannot be taken for a real mode.
     */
    public Integer getAssignMode() {
        return assignMode == null ? -1 :assignMode;
    }

    public String getBuildingName() {
        return buildingName;
    }

    /**
     * Returns the raw Boolean, which is null when the key was absent. Code that uses it directly
     * as a condition needs a null check first.
     */
    public Boolean getCanReceive() {
        return isCanReceive;
    }

    public Boolean getCanRethrow() {
        return isCanRethrow;
    }

    public Long getCancelOrFinishTime() {
        return cancelOrFinishTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public Long getCoExpressId() {
        return coExpressId;
    }

    public String getCoOrderId() {
        return coOrderId;
    }

    public Integer getDeliveryMode() {
        return deliveryMode;
    }

    public Integer getDeliveryZone() {
        return deliveryZone;
    }

    public Double getDistance() {
        return distance;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getExceptionCause() {
        return exceptionCause;
    }

    /**
     * Reads one of the unannotated flags declared at the end of the class. It starts true and
     * changes only through setFaceSign.
     */
    public Boolean getFaceSign() {
        return faceSign;
    }

    public String getFloor() {
        return floor;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getFridgeNo() {
        return fridgeNo;
    }

    public Integer getFridgeUseTypes() {
        return fridgeUseTypes;
    }

    /**
     * Defaults to 0 rather than -1, so a missing isFirstOrder reads the same as an explicit 0 and
     * the two cannot be told apart.
     */
    public Integer getIsFirstOrder() {

        return isFirstOrder ==null ? 0 : isFirstOrder;
    }

    /**
     * A missing isMarkExp reads -1, apart from the 0 and 1 codes.
     */
    public Integer getIsMarkExp() {

        return isMarkExp == null ? -1 :isMarkExp;
    }

    /**
     * Writes -1 into the field the first time it finds null, so from then on the object itself
     * holds -1. Any later read of the field, this getter included, sees -1. setIsNewOrder(null)
     * brings null back only until the next call here.
     */
    public Integer getIsNewOrder() {
        if (isNewOrder == null) {
            isNewOrder = -1;
        }
        return isNewOrder;
    }

    /**
     * markException also starts true and changes only through setMarkException.
     */
    public Boolean getMarkException() {
        return markException;
    }

    public Long getMarkExceptionAt() {
        return markExceptionAt;
    }

    /**
     * A primitive double: a record that never set marketLatitude gives 0.0, so a true coordinate
     * of 0.0 cannot be told apart from an unset one. The same holds for the other three coordinate
     * getters.
     */
    public double getMarketLatitude() {
        return marketLatitude;
    }

    public double getMarketLongitude() {
        return marketLongitude;
    }

    public String getMarketName() {
        return marketName;
    }

    public double getMcLatitude() {
        return mcLatitude;
    }

    public double getMcLongitude() {
        return mcLongitude;
    }

    public String getNac() {
        return nac;
    }

    public List<String> getNfc() {
        return nfc;
    }

    public Integer getOrderIncome() {
        return orderIncome;
    }

    /**
     * The orderType codes are 0, 1 and 2, so a missing value's -1 stays separate from all of them.
     */
    public Integer getOrderType() {
        return orderType ==null ? -1 : orderType;
    }

    public Integer getOvertime() {
        return overtime ==null ? -1 : overtime;
    }

    public Integer getPsMarketId() {
        return psMarketId;
    }

    public Boolean getReceiveState() {
        return receiveState;
    }

    public Boolean getRefuseAccept() {
        return refuseAccept;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getShopStatus() {
        return shopStatus ==null ? -1 : shopStatus;
    }

    public List<ShoppingInfoListParser> getShoppingInfoList() {
        return shoppingInfoList;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * A missing status reads -1, separate from the one listed code, 5.
     */
    public Integer getStatus() {
        return status == null ? -1 : status ;
    }

    public Boolean getThrowState() {
        return throwState;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArrivalTime(Long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setArrivalWay(Integer arrivalWay) {
        this.arrivalWay = arrivalWay;
    }

    public void setAssignMode(Integer assignMode) {
        this.assignMode = assignMode;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * Assigns the field with the "is" prefix. The setter drops the prefix so that it pairs with
     * getCanReceive.
     */
    public void setCanReceive(Boolean canReceive) {
        isCanReceive = canReceive;
    }

    public void setCanRethrow(Boolean canRethrow) {
        isCanRethrow = canRethrow;
    }

    public void setCancelOrFinishTime(Long cancelOrFinishTime) {
        this.cancelOrFinishTime = cancelOrFinishTime;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCoExpressId(Long coExpressId) {
        this.coExpressId = coExpressId;
    }

    public void setCoOrderId(String coOrderId) {
        this.coOrderId = coOrderId;
    }

    public void setDeliveryMode(Integer deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDeliveryZone(Integer deliveryZone) {
        this.deliveryZone = deliveryZone;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setExceptionCause(String exceptionCause) {
        this.exceptionCause = exceptionCause;
    }

    public void setFaceSign(Boolean faceSign) {
        this.faceSign = faceSign;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setFridgeNo(String fridgeNo) {
        this.fridgeNo = fridgeNo;
    }

    public void setFridgeUseTypes(Integer fridgeUseTypes) {
        this.fridgeUseTypes = fridgeUseTypes;
    }

    public void setIsFirstOrder(Integer isFirstOrder) {
        this.isFirstOrder = isFirstOrder;
    }

    public void setIsMarkExp(Integer isMarkExp) {
        this.isMarkExp = isMarkExp;
    }

    /**
     * Stores the value as given. A null here becomes -1 again on the next getIsNewOrder call.
     */
    public void setIsNewOrder(Integer isNewOrder) {
        this.isNewOrder = isNewOrder;
    }

    public void setMarkException(Boolean markException) {
        this.markException = markException;
    }

    public void setMarkExceptionAt(Long markExceptionAt) {
        this.markExceptionAt = markExceptionAt;
    }

    /**
     * Takes a primitive double, so a null Double passed in unboxes and throws NullPointerException
     * before the assignment.
     */
    public void setMarketLatitude(double marketLatitude) {
        this.marketLatitude = marketLatitude;
    }

    public void setMarketLongitude(double marketLongitude) {
        this.marketLongitude = marketLongitude;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMcLatitude(double mcLatitude) {
        this.mcLatitude = mcLatitude;
    }

    public void setMcLongitude(double mcLongitude) {
        this.mcLongitude = mcLongitude;
    }

    public void setNac(String nac) {
        this.nac = nac;
    }

    public void setNfc(List<String> nfc) {
        this.nfc = nfc;
    }

    public void setOrderIncome(Integer orderIncome) {
        this.orderIncome = orderIncome;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setOvertime(Integer overtime) {
        this.overtime = overtime;
    }

    public void setPsMarketId(Integer psMarketId) {
        this.psMarketId = psMarketId;
    }

    public void setReceiveState(Boolean receiveState) {
        this.receiveState = receiveState;
    }

    public void setRefuseAccept(Boolean refuseAccept) {
        this.refuseAccept = refuseAccept;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopStatus(Integer shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setShoppingInfoList(List<ShoppingInfoListParser> shoppingInfoList) {
        this.shoppingInfoList = shoppingInfoList;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThrowState(Boolean throwState) {
        this.throwState = throwState;
    }

    //===========================非返回字段
    private Boolean receiveState = true;//是否点击了确认送达最后确认
    private Boolean throwState = true;//是异常扔单还是正常配送
    private Boolean faceSign = true;//刷脸签单
    private Boolean refuseAccept = true;//是不是拒收
    private Boolean markException = true;//标记异常点确定的动画 点取消没有动画
}
