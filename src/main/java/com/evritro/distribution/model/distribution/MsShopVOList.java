/*
 * Holds one shop entry, an id and a name, which Moshi fills from the JSON keys msShopId and
 * shopName; both stay null when the key is absent.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

public class MsShopVOList {

    @Json(name = "msShopId")
    String msShopId;
    @Json(name = "shopName")
    String shopName;

    public String getMsShopId() {
        return msShopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setMsShopId(String msShopId) {
        this.msShopId = msShopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
