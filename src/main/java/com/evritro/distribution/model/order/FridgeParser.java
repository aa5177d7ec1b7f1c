package com.evritro.distribution.model.order;

import com.squareup.moshi.g;

import java.util.List;

/**
 * Each getter returns the stored list itself, or null if it was never set. Changing a returned
 * list changes this object's state.
 */
public class FridgeParser {
    @g(a = "ptFridgeSettingLockList")
    private List<PtFridgeSettingLockList> ptFridgeSettingLockList;
    @g(a = "ptFridgeSettingWeekList")
    private List<PtFridgeSettingWeekList> ptFridgeSettingWeekList;

    public List<PtFridgeSettingLockList> getPtFridgeSettingLockList() {
        return ptFridgeSettingLockList;
    }

    public List<PtFridgeSettingWeekList> getPtFridgeSettingWeekList() {
        return ptFridgeSettingWeekList;
    }

    public void setPtFridgeSettingLockList(List<PtFridgeSettingLockList> ptFridgeSettingLockList) {
        this.ptFridgeSettingLockList = ptFridgeSettingLockList;
    }

    public void setPtFridgeSettingWeekList(List<PtFridgeSettingWeekList> ptFridgeSettingWeekList) {
        this.ptFridgeSettingWeekList = ptFridgeSettingWeekList;
    }
}
