/*
 * Holds a fridge number with its list of NFC strings. Unlike its neighbours it has no @Json
 * annotations, so any mapping uses the field names fridgeNo and nfcList as they stand.
 */
package com.evritro.distribution.model.order;

import java.util.List;

public class NfcDataParser {
    private String fridgeNo;
    private List<String> nfcList;

    public String getFridgeNo() {
        return fridgeNo;
    }

    public List<String> getNfcList() {
        return nfcList;
    }

    public void setFridgeNo(String fridgeNo) {
        this.fridgeNo = fridgeNo;
    }

    public void setNfcList(List<String> nfcList) {
        this.nfcList = nfcList;
    }
}
