/*
 * Models a list of past order records read from JSON. Each Record holds an address, timestamps,
 * market name and coordinates, status codes and a nested list of ShopInfo entries. Most getters
 * return fields as stored; the two timestamps go through TextHelper.orValue with 0L, and the flow
 * id gets a leading '#'.
 */
package com.evritro.distribution.model.center;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @function 历史订单
 */

public class HistoryOrderParser {

  @Json(name = "records")
  List<Record> records;

  /**
   * One order row. Its fields have no initializers, so any key the JSON reader leaves unset stays
   * null.
   */
  public static class Record {

    /**
     * 地址
     */
    @Json(name = "address")
    String address;

    /**
     * 到达时间
     */
    @Json(name = "arrivalTime")
    Long arrivalTime;

    /**
     * 楼栋名
     */
    @Json(name = "buildingName")
    String buildingName;

    @Json(name = "coExpressId")
    Long coExpressId;

    /**
     * 配送类型
     */
    @Json(name = "deliveryMode")
    Integer deliveryMode;

    /**
     * 流水号
     */
    @Json(name = "flowId")
    String flowId;

    /**
     * 生鲜街纬度
     */
    @Json(name = "marketLatitude")
    Double marketLatitude;

    /**
     * 生鲜街经度
     */
    @Json(name = "marketLongitude")
    Double marketLongitude;

    /**
     * 生鲜街名
     */
    @Json(name = "marketName")
    String marketName;

    @Json(name = "mcLatitude")
    Double mcLatitude;

    @Json(name = "mcLongitude")
    Double mcLongitude;

    @Json(name = "shoppingInfoList")
    List<ShopInfo> shoppingInfoList;

    /**
     * 开始时间
     */
    @Json(name = "startTime")
    Long startTime;

    /**
     * 订单状态
     */
    @Json(name = "status")
    Integer status;

    private Double getMcLatitude() {
      return mcLatitude;
    }

    private Double getMcLongitude() {
      return mcLongitude;
    }

    public String getAddress() {
      return address;
    }

    public Long getArrivalTime() {
      // Passes the stored Long through TextHelper.orValue with 0L as the second argument;
      // getStartTime does the same for startTime.
      return TextHelper.orValue(arrivalTime, 0L);
    }

    public String getBuildingName() {
      return buildingName;
    }

    public Long getCoExpressId() {
      return coExpressId;
    }

    public Integer getDeliveryMode() {
      // Returned as stored, so it can be null; unboxing it to an int would then throw a
      // NullPointerException. getStatus behaves the same way.
      return deliveryMode;
    }

    public String getDistance(DecimalFormat decimalFormat) {
      return "";
    }

    public String getFlowId() {
      // Prepends '#' to whatever TextHelper.nullToEmpty gives for flowId, so an id of A17 reads as
      // #A17.
      return "#" + TextHelper.nullToEmpty(flowId);
    }

    public Double getMarketLatitude() {
      // Boxed coordinate returned as stored; callers doing arithmetic on it must handle null
      // first. The same holds for getMarketLongitude.
      return marketLatitude;
    }

    public Double getMarketLongitude() {
      return marketLongitude;
    }

    public String getMarketName() {
      return marketName;
    }

    public List<ShopInfo> getShoppingInfoList() {
      return shoppingInfoList;
    }

    public Long getStartTime() {
      return TextHelper.orValue(startTime, 0L);
    }

    public Integer getStatus() {
      return status;
    }

    public void setBuildingName(String buildingName) {
      this.buildingName = buildingName;
    }

    public void setCoExpressId(Long coExpressId) {
      this.coExpressId = coExpressId;
    }

    public void setFlowId(String flowId) {
      this.flowId = flowId;
    }

    public void setMarketLatitude(Double marketLatitude) {
      this.marketLatitude = marketLatitude;
    }

    public void setMarketLongitude(Double marketLongitude) {
      this.marketLongitude = marketLongitude;
    }

    public void setStatus(Integer status) {
      this.status = status;
    }

    /**
     * Nested store entry; only storeName is read from each element of shoppingInfoList.
     */
    public static class ShopInfo {

      /**
       * 店名
       */
      @Json(name = "storeName")
      String storeName;

      public String getStoreName() {
        return storeName;
      }
    }
  }
}
