/*
 * Pairs a list of MsShopVOList entries with one PsDeliver, which Moshi reads from the msShopVOList
 * and psDeliver keys. The fields are package-private, so other classes in the package can reach
 * them without the accessors.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

import java.util.List;

public class ComplainObjectParser {
    @Json(name = "msShopVOList")
    List<MsShopVOList> msShopVOList;
    @Json(name = "psDeliver")
    PsDeliver psDeliver;

    public List<MsShopVOList> getMsShopVOList() {
        return msShopVOList;
    }

    public PsDeliver getPsDeliver() {
        return psDeliver;
    }

    public void setMsShopVOList(List<MsShopVOList> msShopVOList) {
        this.msShopVOList = msShopVOList;
    }

    public void setPsDeliver(PsDeliver psDeliver) {
        this.psDeliver = psDeliver;
    }
}
