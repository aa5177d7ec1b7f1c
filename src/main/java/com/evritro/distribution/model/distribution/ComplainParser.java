/*
 * Carries one complaint: defendant, complainant, an Integer types value, a reason, and up to five
 * picture URLs in the fixed fields picUrl1 to picUrl5, each bound by Moshi to its own key. Each
 * accessor only reads or replaces one field.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

public class ComplainParser {
    @Json(name = "defendant")
    String defendant;

    @Json(name = "complainant")
    String complainant;

    /**
     * Boxed, so an absent key leaves null instead of 0.
     */
    @Json(name = "types")
    Integer types;

    @Json(name = "reason")
    String reason;

    /**
     * The pictures live in five separate fields rather than a list, so a sixth picture has no
     * slot, and a caller filling them must pick the next empty field itself; unused fields stay
     * null.
     */
    @Json(name = "picUrl1")
    String picUrl1;

    @Json(name = "picUrl2")
    String picUrl2;

    @Json(name = "picUrl3")
    String picUrl3;

    @Json(name = "picUrl4")
    String picUrl4;

    @Json(name = "picUrl5")
    String picUrl5;

    public String getComplainant() {
        return complainant;
    }

    public String getDefendant() {
        return defendant;
    }

    public String getPicUrl1() {
        return picUrl1;
    }

    public String getPicUrl2() {
        return picUrl2;
    }

    public String getPicUrl3() {
        return picUrl3;
    }

    public String getPicUrl4() {
        return picUrl4;
    }

    public String getPicUrl5() {
        return picUrl5;
    }

    public String getReason() {
        return reason;
    }

    public Integer getTypes() {
        return types;
    }

    public void setComplainant(String complainant) {
        this.complainant = complainant;
    }

    public void setDefendant(String defendant) {
        this.defendant = defendant;
    }

    public void setPicUrl1(String picUrl1) {
        this.picUrl1 = picUrl1;
    }

    public void setPicUrl2(String picUrl2) {
        this.picUrl2 = picUrl2;
    }

    public void setPicUrl3(String picUrl3) {
        this.picUrl3 = picUrl3;
    }

    public void setPicUrl4(String picUrl4) {
        this.picUrl4 = picUrl4;
    }

    public void setPicUrl5(String picUrl5) {
        this.picUrl5 = picUrl5;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTypes(Integer types) {
        this.types = types;
    }
}
