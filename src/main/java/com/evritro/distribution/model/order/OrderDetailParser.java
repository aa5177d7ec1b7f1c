/*
 * Holds one delivery order's details as read from JSON, with each field tied to its key through
 * Moshi's @Json. The getters mostly return fields as stored. getArrivalTime and getFlowId pass
 * their field through TextHelper first, and getOrderStatus turns a missing value into -1. The
 * nested PicketShop entries list the shops still to be picked from, and ShopInfo with its Item
 * children describes one merchant's sub-order and its goods. The setters only overwrite fields,
 * with no checks, so any value, null included, can be stored.
 */
package com.evritro.distribution.model.order;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.util.List;

public class OrderDetailParser {
    //送货地址
    @Json(name = "address")
    String address;
    //送达时间
    @Json(name = "arrivalTime")
    Long arrivalTime;
    //楼盘名称
    @Json(name = "buildingName")
    String buildingName;
    //金单id
    @Json(name = "coExpressId")
    Long coExpressId;
    //商家电话
    @Json(name = "contactNumber")
    String contactNumber;
    //配送方式  1 直送 2 经转
    @Json(name = "deliveryMode")
    Integer deliveryMode;
    //配送距离 单位:公里
    @Json(name = "distance")
    Double distance;
    // 结束时间
    @Json(name = "endTime")
    Long endTime;
    //楼层
    @Json(name = "floor")
    String floor;
    //流水单号
    @Json(name = "flowId")
    String flowId;
    /**  配送控制 **/
    //是否显示【拒绝接单】接口可配
    @Json(name = "isCanReceive")
    Boolean isCanReceive;
    //是否可取货
    @Json(name = "isCanPick")
    Boolean isCanPick;

    //菜场纬度
    @Json(name = "marketLatitude")
    Double marketLatitude;
    //菜场经度
    @Json(name = "marketLongitude")
    Double marketLongitude;
    //菜场名称
    @Json(name = "marketName")
    String marketName;
    //顾客纬度
    @Json(name = "mcLatitude")
    Double mcLatitude;
    //顾客经度
    @Json(name = "mcLongitude")
    Double mcLongitude;
    //订单状态 注：订单状态（如配送员扫取货码改为已取货） 1，待接单  2，去取货  3，去送货  4，已完成
    @Json(name = "orderStatus")
    Integer orderStatus;
    //订单重量
    @Json(name = "orderWeight")
    Double orderWeight;
    //待取货商户清单
    @Json(name = "pickShopNoList")
    List<PicketShop> pickShopNoList;
    //取货时间
    @Json(name = "pickTime")
    Long pickTime;
    //收货人
    @Json(name = "receiver")
    String receiver;
    //订单备注
    @Json(name = "remark")
    String remark;
    //下单时间
    @Json(name = "startTime")
    Long startTime;
    //状态   1 待确认  5 已确认
    @Json(name = "status")
    Integer status;
    //取货时间
    @Json(name = "takeTime")
    Long takeTime;

    public String getAddress() {
        return address;
    }

    /**
     * Hands arrivalTime to TextHelper.orValue with 0L as the other argument. Every other time
     * getter here (getEndTime, getPickTime, getStartTime, getTakeTime) returns its field untouched
     * and can give null.
     */
    public Long getArrivalTime() {
        return TextHelper.orValue(arrivalTime, 0L);
    }

    public String getBuildingName() {
        return buildingName;
    }

    public Long getCoExpressId() {
        return coExpressId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    /**
     * Returns the boxed value as stored, so a response without deliveryMode gives null. Callers
     * that unbox it to compare with 1 or 2 must check for null first.
     */
    public Integer getDeliveryMode() {
        return deliveryMode;
    }

    public Double getDistance() {
        return distance;
    }

    public Long getEndTime() {
        return endTime;
    }



    /**
     * Always starts with "#": a flowId of "A123" gives "#A123". A null flowId goes through
     * TextHelper.nullToEmpty before the concatenation.
     */
    public String getFlowId() {
        return "#"+TextHelper.nullToEmpty(flowId);
    }


    public Double getMarketLatitude() {
        return marketLatitude;
    }

    public Double getMarketLongitude() {
        return marketLongitude;
    }

    public String getMarketName() {
        return marketName;
    }

    public Double getMcLatitude() {
        return mcLatitude;
    }

    public Double getMcLongitude() {
        return mcLongitude;
    }

    /**
     * A missing orderStatus becomes -1, which is outside the 1–4 codes, so callers can compare
     * against plain ints. With the key absent, every test against 1, 2, 3 or 4 is false instead of
     * failing on unboxing.
     */
    public Integer getOrderStatus() {
        return orderStatus == null ? -1 :orderStatus;
    }

    public Double getOrderWeight() {
        return orderWeight;
    }

    /**
     * Returns the decoded list itself, not a copy. It is null when the response has no
     * pickShopNoList, and changes made through the returned list change this object.
     */
    public List<PicketShop> getPickShopNoList() {
        return pickShopNoList;
    }

    public Long getPickTime() {
        return pickTime;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRemark() {
        return remark;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Unlike getOrderStatus, returns null when status is absent, so the two status getters differ
     * in their empty case.
     */
    public Integer getStatus() {
        return status;
    }

    public Long getTakeTime() {
        return takeTime;
    }

    /**
     * The setters store whatever they get. A null set here still reads back as 0L through
     * getArrivalTime and as -1 through getOrderStatus, because those getters normalize on every
     * read.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArrivalTime(Long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCoExpressId(Long coExpressId) {
        this.coExpressId = coExpressId;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDeliveryMode(Integer deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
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

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMcLatitude(Double mcLatitude) {
        this.mcLatitude = mcLatitude;
    }

    public void setMcLongitude(Double mcLongitude) {
        this.mcLongitude = mcLongitude;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderWeight(Double orderWeight) {
        this.orderWeight = orderWeight;
    }



    public void setPickShopNoList(List<PicketShop> pickShopNoList) {
        this.pickShopNoList = pickShopNoList;
    }

    public void setPickTime(Long pickTime) {
        this.pickTime = pickTime;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTakeTime(Long takeTime) {
        this.takeTime = takeTime;
    }

    public static class PicketShop{
        /**
         * businessDictCode : 1
         * name : b
         * shopNo : ["100001-323","100001-433"]
         */
        //业务标识
        @Json(name = "businessDictCode")
        Long businessDictCode;
        //业务名称
        @Json(name = "name")
        String name;
        //商家的金单id
        List<String> shopNo;

        public Long getBusinessDictCode() {
            return businessDictCode;
        }

        public String getName() {
            return name;
        }

        /**
         * In the sample, each element is a hyphenated string such as "100001-323", so the list
         * holds text, not numbers.
         */
        public List<String> getShopNo() {
            return shopNo;
        }

        public void setBusinessDictCode(Long businessDictCode) {
            this.businessDictCode = businessDictCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopNo(List<String> shopNo) {
            this.shopNo = shopNo;
        }
    }


    /**
     * One merchant's sub-order: its ids, its contact number and the itemList of goods. mobileNo is
     * bound to the all-lowercase key "mobileno", so JSON that spells it "mobileNo" leaves the
     * field null.
     */
    public static class ShopInfo{
        /**
         * businessDictCode : 1
         * coOderId : 100001
         * itemList : [{"names":"名称","productName":"产品名","productProperty":"商品特性","spItemId":100001,"unit":1}]
         * mobileno : 111
         * shopNo : 100001-323
         * storeId : SS00000123
         * storeName : JJ
         */
//业务标识
        @Json(name = "businessDictCode")
        Long businessDictCode;
        //子订单号
        @Json(name = "coOderId")
        Long coOderId;
        //商品清单
        @Json(name = "itemList")
        List<Item> itemList;
        //商家组织的联系方式
        @Json(name = "mobileno")
        String mobileNo;
        //商家组织的子金单号
        @Json(name = "shopNo")
        String shopNo;
        //组织id
        @Json(name = "storeId")
        String storeId;
        //商家名称
        @Json(name = "storeName")
        String storeName;

        public Long getBusinessDictCode() {
            return businessDictCode;
        }

        /**
         * The value comes from the key "coOderId" exactly as spelled there. Field, accessors and
         * key share that spelling, and the key must keep it to match.
         */
        public Long getCoOderId() {
            return coOderId;
        }

        /**
         * Returns the decoded list reference as it is, or null when itemList was absent.
         */
        public List<Item> getItemList() {
            return itemList;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getShopNo() {
            return shopNo;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setBusinessDictCode(Long businessDictCode) {
            this.businessDictCode = businessDictCode;
        }

        public void setCoOderId(Long coOderId) {
            this.coOderId = coOderId;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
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

        /**
         * One line of goods in ShopInfo.itemList, shaped like the sample element shown on
         * ShopInfo. spItemId is a Long (100001 there) and unit an Integer (1 there). All five
         * fields are boxed or String, so absent keys read back as null.
         */
        public static class Item{
            @Json(name = "names")
            String names;
            //             * productName : 产品名
            @Json(name = "productName")
            String productName;
            //    * productProperty : 商品特性
            @Json(name = "productProperty")
            String productProperty;
            //    * spItemId : 100001
            @Json(name = "spItemId")
            Long spItemId;
            //    * unit : 1
            @Json(name = "unit")
            Integer unit;

            public String getNames() {
                return names;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductProperty() {
                return productProperty;
            }

            public Long getSpItemId() {
                return spItemId;
            }

            public Integer getUnit() {
                return unit;
            }

            public void setNames(String names) {
                this.names = names;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductProperty(String productProperty) {
                this.productProperty = productProperty;
            }

            public void setSpItemId(Long spItemId) {
                this.spItemId = spItemId;
            }

            public void setUnit(Integer unit) {
                this.unit = unit;
            }
        }
    }
}
