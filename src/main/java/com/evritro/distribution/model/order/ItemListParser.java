/*
 * Decodes one item entry holding a coOrderDetailId, spItemId, names, productName, productProperty,
 * status and unit, each bound by Moshi to the JSON key of the same name. The ids are Long, so
 * values beyond the int range decode without overflow. Every field stays null when its key is
 * missing.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class ItemListParser {
    @Json(name = "coOrderDetailId")
    Long coOrderDetailId;
    @Json(name = "names")
    String names;
    @Json(name = "productName")
    String productName;
    @Json(name = "productProperty")
    String productProperty;
    @Json(name = "spItemId")
    Long spItemId;
    @Json(name = "status")
    Integer status;
    /**
     * unit is an Integer, not a text label, and nothing in this class limits its range.
     */
    @Json(name = "unit")
    Integer unit;

    public Long getCoOrderDetailId() {
        return coOrderDetailId;
    }

    public String getNames() {
        return names;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductProperty() {
        return productProperty;
    }

    public Long getSpItemId() {
        return spItemId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setCoOrderDetailId(Long coOrderDetailId) {
        this.coOrderDetailId = coOrderDetailId;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductProperty(String productProperty) {
        this.productProperty = productProperty;
    }

    public void setSpItemId(Long spItemId) {
        this.spItemId = spItemId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // The debug string leaves out coOrderDetailId and status, so two entries that differ only
        // in those fields print the same.
        return "ItemListParser{" +
                "spItemId=" + spItemId +
                ", productName='" + productName + '\'' +
                ", names='" + names + '\'' +
                ", productProperty='" + productProperty + '\'' +
                ", unit=" + unit +
                '}';
    }
}
