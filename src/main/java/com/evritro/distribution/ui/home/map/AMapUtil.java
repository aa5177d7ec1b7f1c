/*
 * Converts between the AMap services point type and the 2D map LatLng type. It also formats
 * distances and durations as short Chinese display strings, using the ChString unit suffixes.
 */
package com.evritro.distribution.ui.home.map;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 高德地图工具类
 */
public class AMapUtil {
    public static final String HtmlBlack = "#000000";

    public static final String HtmlGray = "#808080";

    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        ArrayList<LatLng> lineShapes = new ArrayList<>();
        for (LatLonPoint point : shapes) {
            LatLng latLngTemp = convertToLatLng(point);
            lineShapes.add(latLngTemp);
        }
        return lineShapes;
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * Rounds down by range. Over 10000 m gives whole kilometres (12345 gives 12 km) and over 1000
     * m gives one decimal (1500 gives 1.5 km). Over 100 m uses steps of 50 (234 gives 200 m).
     * Anything else uses steps of 10 with a floor of 10 (7 gives 10 m). Exactly 10000 falls in the
     * one-decimal range.
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter > 10000) // 10 km
        {
            int dis = lenMeter / 1000;
            return dis + ChString.Kilometer;
        }

        if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            return dstr + ChString.Kilometer;
        }

        if (lenMeter > 100) {
            int dis = lenMeter / 50 * 50;
            return dis + ChString.Meter;
        }

        int dis = lenMeter / 10 * 10;
        if (dis == 0) {
            dis = 10;
        }

        return dis + ChString.Meter;
    }

    /**
     * Over an hour gives hours and the remaining minutes (3725 gives 1 hour 2 minutes). From 60
     * seconds up to exactly 3600 gives minutes only (3600 gives 60 minutes), with leftover seconds
     * dropped. Below 60 gives seconds.
     */
    public static String getFriendlyTime(int second) {
        if (second > 3600) {
            int hour = second / 3600;
            int miniate = (second % 3600) / 60;
            return hour + "小时" + miniate + "分钟";
        }
        if (second >= 60) {
            int miniate = second / 60;
            return miniate + "分钟";
        }
        return second + "秒";
    }

}
