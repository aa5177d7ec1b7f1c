/*
 * Serializable holder for one fridge's settings: a bluetooth string, a coExpressId, a fridge
 * number, a use-type code and a list of NFC strings, each exposed through a plain getter and
 * setter with no checks.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * @annotation 蓝牙柜子
 */
public class FridgeSetting implements Serializable {
    /**
     * Fields are boxed and package-private, so any of them is null until set, and getters return
     * them as stored.
     */
    String bluetooth;
    Long coExpressId;
    String fridgeNumber;
    Integer fridgeUseTypes;
    /**
     * getNfc and setNfc pass the list reference itself, so a change made through either one alters
     * the stored list.
     */
    List<String> nfc;

    public String getBluetooth() {
        return bluetooth;
    }

    public Long getCoExpressId() {
        return coExpressId;
    }

    public String getFridgeNumber() {
        return fridgeNumber;
    }

    public Integer getFridgeUseTypes() {
        return fridgeUseTypes;
    }

    public List<String> getNfc() {
        return nfc;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setCoExpressId(Long coExpressId) {
        this.coExpressId = coExpressId;
    }

    public void setFridgeNumber(String fridgeNumber) {
        this.fridgeNumber = fridgeNumber;
    }

    public void setFridgeUseTypes(Integer fridgeUseTypes) {
        this.fridgeUseTypes = fridgeUseTypes;
    }

    public void setNfc(List<String> nfc) {
        this.nfc = nfc;
    }

}
