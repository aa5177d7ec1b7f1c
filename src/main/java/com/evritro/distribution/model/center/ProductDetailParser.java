/*
 * Holds the detail of one delivery order as Moshi reads it from JSON: top-level order, address and
 * time fields, a list of PicketShop pickup entries, and a list of ShopInfo entries that each carry
 * their own Item list. Each @Json annotation pins the wire key, so a Java field can be renamed
 * without changing what is parsed. Two ShopInfo fields read keys that differ from their field
 * names. Moshi's reflective adapter reads and writes the fields directly, so the fallbacks in a
 * few getters apply only when those getters are called, not during parsing or serialisation. Every
 * field is package-private and can also be replaced through its setter.
 */
package com.evritro.distribution.model.center;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.util.List;

public class ProductDetailParser {

    @Json(name = "address")
    String address;
    /**
     * Time values are stored exactly as the JSON sent them. Only arrivalTime gets a fallback in
     * its getter, while startTime and endTime come back null when their keys are missing.
     */
    @Json(name = "arrivalTime")
    Long arrivalTime;
    @Json(name = "buildingName")
    String buildingName;
    /**
     * coExpressId and coOrderId are read through TextHelper.orMinusOne in their getters, whereas
     * psMarketId is returned raw and may be null.
     */
    @Json(name = "coExpressId")
    Long coExpressId;
    @Json(name = "coOrderId")
    Long coOrderId;
    @Json(name = "contactNumber")
    String contactNumber;
    @Json(name = "deliveryMode")
    Integer deliveryMode;
    @Json(name = "distance")
    Double distance;
    @Json(name = "endTime")
    Long endTime;
    @Json(name = "floor")
    String floor;
    @Json(name = "flowId")
    String flowId;
    /**
     * Boxed Boolean flags stay null when their key is absent, and getCanPick and getCanReceive
     * pass that null through, so unboxing the result in a condition throws NullPointerException.
     */
    @Json(name = "isCanPick")
    Boolean isCanPick;
    @Json(name = "isCanReceive")
    Boolean isCanReceive;
    @Json(name = "marketLatitude")
    Double marketLatitude;
    @Json(name = "marketName")
    String marketName;
    @Json(name = "mcLongitude")
    Double mcLongitude;
    /**
     * orderStatus and status are separate JSON keys with no link between them in this class, and
     * each getter returns its own value unchanged.
     */
    @Json(name = "orderStatus")
    Integer orderStatus;
    @Json(name = "orderWeight")
    Double orderWeight;
    /**
     * Each PicketShop holds a list of shop numbers, while each ShopInfo in shoppingInfoList holds
     * a single shopNo string.
     */
    @Json(name = "pickShopNoList")
    List<PicketShop> pickShopNoList;
    @Json(name = "psMarketId")
    Long psMarketId;
    @Json(name = "receiver")
    String receiver;
    @Json(name = "remark")
    String remark;
    @Json(name = "selfPickAddress")
    String selfPickAddress;
    @Json(name = "shoppingInfoList")
    List<ShopInfo> shoppingInfoList;
    @Json(name = "startTime")
    Long startTime;
    @Json(name = "status")
    Integer status;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns TextHelper.orValue(arrivalTime, 0L), passing 0L as the fallback, so callers treat a
     * missing arrival time differently from a missing start or end time, which stay null.
     */
    public Long getArrivalTime() {
        return TextHelper.orValue(arrivalTime, 0L);
    }

    public void setArrivalTime(Long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public Boolean getCanPick() {
        return isCanPick;
    }

    public void setCanPick(Boolean canPick) {
        isCanPick = canPick;
    }

    public Boolean getCanReceive() {
        return isCanReceive;
    }

    public void setCanReceive(Boolean canReceive) {
        isCanReceive = canReceive;
    }

    public Long getCoExpressId() {
        return TextHelper.orMinusOne(coExpressId);
    }

    public void setCoExpressId(Long coExpressId) {
        this.coExpressId = coExpressId;
    }

    public Long getCoOrderId() {
        return TextHelper.orMinusOne(coOrderId);
    }

    public void setCoOrderId(Long coOrderId) {
        this.coOrderId = coOrderId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public Integer getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(Integer deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public Double getMarketLatitude() {
        return marketLatitude;
    }

    public void setMarketLatitude(Double marketLatitude) {
        this.marketLatitude = marketLatitude;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public Double getMcLongitude() {
        return mcLongitude;
    }

    public void setMcLongitude(Double mcLongitude) {
        this.mcLongitude = mcLongitude;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Double getOrderWeight() {
        return orderWeight;
    }

    public void setOrderWeight(Double orderWeight) {
        this.orderWeight = orderWeight;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are visible
     * through this object. It is null when pickShopNoList was absent.
     */
    public List<PicketShop> getPickShopNoList() {
        return pickShopNoList;
    }

    public void setPickShopNoList(List<PicketShop> pickShopNoList) {
        this.pickShopNoList = pickShopNoList;
    }

    public Long getPsMarketId() {
        return psMarketId;
    }

    public void setPsMarketId(Long psMarketId) {
        this.psMarketId = psMarketId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSelfPickAddress() {
        return selfPickAddress;
    }

    public void setSelfPickAddress(String selfPickAddress) {
        this.selfPickAddress = selfPickAddress;
    }

    public List<ShopInfo> getShoppingInfoList() {
        return shoppingInfoList;
    }

    public void setShoppingInfoList(List<ShopInfo> shoppingInfoList) {
        this.shoppingInfoList = shoppingInfoList;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * One pickup entry read from pickShopNoList. Its shopNo key holds an array of strings rather
     * than the single string used by ShopInfo.
     */
    public static class PicketShop {
        @Json(name = "businessDictCode")
        Long businessDictCode;
        @Json(name = "name")
        String name;
        @Json(name = "shopNo")
        List<String> shopNo;

        public Long getBusinessDictCode() {
            return businessDictCode;
        }

        public void setBusinessDictCode(Long businessDictCode) {
            this.businessDictCode = businessDictCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getShopNo() {
            return shopNo;
        }

        public void setShopNo(List<String> shopNo) {
            this.shopNo = shopNo;
        }
    }

    /**
     * One shop's part of the order, read from shoppingInfoList, with its products in the nested
     * Item list.
     */
    public static class ShopInfo {
        @Json(name = "businessDictCode")
        Long businessDictCode;
        /**
         * Read from the key coOderId, not coOrderId. Its getter returns it raw with no fallback,
         * unlike the outer getCoOrderId.
         */
        @Json(name = "coOderId")
        Long coOderId;
        @Json(name = "isShopOvertime")
        Integer isShopOvertime;
        /**
         * The JSON key is itemsList while the field and accessors use itemList, so changing the
         * annotation, not the field name, changes what is parsed.
         */
        @Json(name = "itemsList")
        List<Item> itemList;
        /**
         * Read from the all-lower-case key mobileno.
         */
        @Json(name = "mobileno")
        String mobileNo;
        @Json(name = "shopNo")
        String shopNo;
        @Json(name = "storeId")
        String storeId;
        @Json(name = "storeName")
        String storeName;

        public Long getBusinessDictCode() {
            return businessDictCode;
        }

        public void setBusinessDictCode(Long businessDictCode) {
            this.businessDictCode = businessDictCode;
        }

        public Long getCoOderId() {
            return coOderId;
        }

        public void setCoOderId(Long coOderId) {
            this.coOderId = coOderId;
        }

        /**
         * Replaces null with -1 so callers always get a non-null Integer. A missing isShopOvertime
         * key yields -1, and a JSON value of 1 yields 1 unchanged.
         */
        public Integer getIsShopOvertime() {
            return isShopOvertime == null ? -1 : isShopOvertime;
        }

        public void setIsShopOvertime(Integer isShopOvertime) {
            this.isShopOvertime = isShopOvertime;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        /**
         * Prepends a fixed label and colon to the stored number, so a stored "A12" comes back as
         * the label followed by A12, and a null field gives the label followed by the text null.
         * The setter and Moshi store and write the bare value, so this getter does not return what
         * was set.
         */
        public String getShopNo() {
            return "档口号:" + shopNo;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * One product line within a ShopInfo, read from the itemsList array.
         */
        public static class Item {
            @Json(name = "names")
            String names;
            @Json(name = "productName")
            String productName;
            @Json(name = "productProperty")
            String productProperty;
            @Json(name = "spItemId")
            Long spItemId;
            /**
             * The item's own status key, separate from the order-level status and orderStatus.
             */
            @Json(name = "status")
            Integer status;
            @Json(name = "unit")
            Integer unit;

            public String getNames() {
                return names;
            }

            public void setNames(String names) {
                this.names = names;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductProperty() {
                return productProperty;
            }

            public void setProductProperty(String productProperty) {
                this.productProperty = productProperty;
            }

            public Long getSpItemId() {
                return spItemId;
            }

            public void setSpItemId(Long spItemId) {
                this.spItemId = spItemId;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Integer getUnit() {
                return unit;
            }

            public void setUnit(Integer unit) {
                this.unit = unit;
            }
        }
    }
}
