/*
 * Decodes one fridge number together with the list of NFC strings under the ptFridgeNfcList key.
 * The getter returns the list exactly as stored, and the list is null when the key is absent.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

import java.util.List;

public class FridgeNfParser {
    @Json(name = "fridgeNo")
    private String fridgeNo;
    @Json(name = "ptFridgeNfcList")
    private List<String> ptFridgeNfcList;

    public String getFridgeNo() {
        return fridgeNo;
    }

    public List<String> getPtFridgeNfcList() {
        return ptFridgeNfcList;
    }

    public void setFridgeNo(String fridgeNo) {
        this.fridgeNo = fridgeNo;
    }

    public void setPtFridgeNfcList(List<String> ptFridgeNfcList) {
        this.ptFridgeNfcList = ptFridgeNfcList;
    }
}
