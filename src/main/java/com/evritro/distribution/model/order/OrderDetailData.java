/*
 * Holds one order's detail values: express id, arrival way, distance, fridge number, fridge use
 * type, mark flag, nac, NFC list, order type and status. It has no JSON annotations and implements
 * Serializable, so it can be passed whole wherever a serialized object is expected, as long as its
 * nfc list is serializable too.
 */
package com.evritro.distribution.model.order;

import java.io.Serializable;
import java.util.List;

public class OrderDetailData implements Serializable {
        /**
         * The field is capitalized as FridgeNo while its accessors are getFridgeNo and
         * setFridgeNo, so a mapper that matches fields by name would look for the key FridgeNo.
         */
        String FridgeNo;
        Integer arrivalWay;
        /**
         * dance holds the distance as a nullable Double, as the getter's Javadoc states.
         */
        Double dance;
        Long expressId;
        Integer fridgeUseTypes;
        /**
         * isMarkExp is an Integer flag, not a boolean, so its values are whatever the sender
         * supplies.
         */
        Integer isMarkExp;
        String nac;
        List<String> nfc;
        Integer orderType;
        Integer status;

    /**
     * 获取配送方式
     * */
    public Integer getArrivalWay() {
        return arrivalWay;
    }

    /**
     * 获取距离
     * */
    public Double getDance() {
        return dance;
    }

    /**
     * 获取订单编号
     * */
    public Long getExpressId() {
        return expressId;
    }

    /**
     *获取冰箱唯一码
     * */
    public String getFridgeNo() {
        return FridgeNo;
    }

    /**
     * 获取冰箱等级 分类
     * */
    public Integer getFridgeUseTypes() {
        return fridgeUseTypes;
    }

    /**
     * 获取是否为商家调整价格订单
     * */
    public Integer getIsMarkExp() {
        return isMarkExp;
    }

    /**
     * 获取货柜号码
     * */
    public String getNac() {
        return nac;
    }

    /**
     * 获取箱子nfc编号
     * */
    public List<String> getNfc() {
        return nfc;
    }

    /**
     * 获取订单类型
     * */
    public Integer getOrderType() {
        return orderType;
    }

    /**
     *  获取配送订单状态
     * */
    public Integer getStatus() {
        return status;
    }

    /**
     * 设置配送方式
     * */
    public void setArrivalWay(Integer arrivalWay) {
        this.arrivalWay = arrivalWay;
    }

    /**
     * 设置距离
     * */
    public void setDance(Double dance) {
        this.dance = dance;
    }

    /**
     * 设置订单编号
     * */
    public void setExpressId(Long expressId) {
        this.expressId = expressId;
    }

    /**
     *设置冰箱唯一码
     * */
    public void setFridgeNo(String fridgeNo) {
        // No this. prefix is needed here because the field FridgeNo and the parameter fridgeNo
        // differ in case.
        FridgeNo = fridgeNo;
    }

    /**
     * 设置冰箱等级 分类
     * */
    public void setFridgeUseTypes(Integer fridgeUseTypes) {
        this.fridgeUseTypes = fridgeUseTypes;
    }

    /**
     * 设置是否为商家调整价格订单
     * */
    public void setIsMarkExp(Integer isMarkExp) {
        this.isMarkExp = isMarkExp;
    }

    /**
     * 设置货柜号码
     * */
    public void setNac(String nac) {
        this.nac = nac;
    }

    /**
     * 设置箱子nfc编号
     * */
    public void setNfc(List<String> nfc) {
        this.nfc = nfc;
    }

    /**
     * 设置订单类型
     * */
    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    /**
     *  设置配送订单状态
     * */
    public void setStatus(Integer status) {
        this.status = status;
    }
}
