/*
 * Holds one store entry of a shopping info list, read by Moshi from camelCase JSON keys into
 * lowercase fields. Only getIsShopOvertime changes what it returns, mapping null to -1. toString
 * prints the other five fields and leaves the overtime flag out.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class ShoppingInfoListParser {

    @Json(name = "coOderId")
    private String cooderid;

    @Json(name = "storeId")
    private String storeid;

    @Json(name = "storeName")
    private String storename;

    @Json(name = "shopNo")
    private String shopno;

    @Json(name = "businessDictCode")
    private String businessdictcode;

    //是否超时
    @Json(name = "isShopOvertime")
    private Integer isShopOvertime;

    public String getBusinessdictcode() {
        return businessdictcode;
    }

    public String getCooderid() {
        return cooderid;
    }

    /**
     * A missing flag comes back as -1, so callers can tell it apart from a real value without
     * unboxing null: null returns -1 and 1 returns 1.
     */
    public Integer getIsShopOvertime() {
        return isShopOvertime == null ? -1 : isShopOvertime;
    }

    public String getShopno() {
        return shopno;
    }

    public String getStoreid() {
        return storeid;
    }

    public String getStorename() {
        return storename;
    }


    public void setBusinessdictcode(String businessdictcode) {
        this.businessdictcode = businessdictcode;
    }

    public void setCooderid(String cooderid) {
        this.cooderid = cooderid;
    }

    public void setIsShopOvertime(Integer isShopOvertime) {
        this.isShopOvertime = isShopOvertime;
    }

    public void setShopno(String shopno) {
        this.shopno = shopno;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    @Override
    public String toString() {
        return "ShoppingInfoListParser{" +
                "cooderid='" + cooderid + '\'' +
                ", storeid='" + storeid + '\'' +
                ", storename='" + storename + '\'' +
                ", shopno='" + shopno + '\'' +
                ", businessdictcode='" + businessdictcode + '\'' +
                '}';
    }
}
