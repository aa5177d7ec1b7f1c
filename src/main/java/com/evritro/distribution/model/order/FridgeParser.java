/*
 * Wraps two JSON arrays of fridge settings, which Moshi decodes into lists of
 * PtFridgeSettingLockList and PtFridgeSettingWeekList elements. Each list element is one instance
 * of the named type.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

import java.util.List;

public class FridgeParser {
    @Json(name = "ptFridgeSettingLockList")
    private List<PtFridgeSettingLockList> ptFridgeSettingLockList;
    @Json(name = "ptFridgeSettingWeekList")
    private List<PtFridgeSettingWeekList> ptFridgeSettingWeekList;

    /**
     * Returns the stored list without copying it, so changes made through the returned list show
     * up in this object. The result is null if the key was absent.
     */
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
