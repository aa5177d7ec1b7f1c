/*
 * A Serializable holder for one capture's express id, fridge number, fridge use type, nac value
 * and list of NFC strings. It has no JSON annotations and is filled through its setters. Being
 * Serializable lets it travel inside a serialized payload, provided the List assigned to nfc is
 * serializable too.
 */
package com.evritro.distribution.model.order;

import java.io.Serializable;
import java.util.List;

public class CaptureData implements Serializable {
    private Long coExpressId;
    private String fridgeNo;
    private Integer fridgeUseTypes;
    private String nac;
    private List<String> nfc;

    public Long getCoExpressId() {
        return coExpressId;
    }

    public String getFridgeNo() {
        return fridgeNo;
    }

    public Integer getFridgeUseTypes() {
        return fridgeUseTypes;
    }

    public String getNac() {
        return nac;
    }

    public List<String> getNfc() {
        return nfc;
    }

    public void setCoExpressId(Long coExpressId) {
        this.coExpressId = coExpressId;
    }

    public void setFridgeNo(String fridgeNo) {
        this.fridgeNo = fridgeNo;
    }

    public void setFridgeUseTypes(Integer fridgeUseTypes) {
        this.fridgeUseTypes = fridgeUseTypes;
    }

    public void setNac(String nac) {
        this.nac = nac;
    }

    public void setNfc(List<String> nfc) {
        this.nfc = nfc;
    }

    @Override
    public String toString() {
        // The debug string omits fridgeUseTypes and wraps the nfc list in quotes, so it prints
        // like nfc='[a, b]'.
        return "CaptureData{" +
                "coExpressId=" + coExpressId +
                ", fridgeNo='" + fridgeNo + '\'' +
                ", nac='" + nac + '\'' +
                ", nfc='" + nfc + '\'' +
                '}';
    }
}
