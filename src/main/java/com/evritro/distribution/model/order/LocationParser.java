/*
 * Decodes a latitude, a longitude and a psDeliverId using the annotated JSON keys.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class LocationParser {
    /**
     * The coordinates are primitive doubles, so a missing key leaves 0.0, which cannot be told
     * apart from a real zero coordinate.
     */
    @Json(name = "latitude")
    double latitude;
    @Json(name = "longitude")
    double longitude;
    @Json(name = "psDeliverId")
    String psDeliverId;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPsDeliverId() {
        return psDeliverId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPsDeliverId(String psDeliverId) {
        this.psDeliverId = psDeliverId;
    }
}
