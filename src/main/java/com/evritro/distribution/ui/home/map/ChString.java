/*
 * Holds Chinese label constants, two of which AMapUtil appends as length units.
 */
package com.evritro.distribution.ui.home.map;

/**
 * @description ChString
 */
public class ChString {
    public static final String type = "类别";
    public static final String Kilometer = "公里";
    public static final String Meter = "米";
}
