/*
 * Wraps an AMap location client that requests a high-accuracy fix every 30 seconds and writes each
 * successful latitude and longitude into LoginInfoUtil, where DistanceCalculateUtil reads its
 * start point. initLocation must run before startLocation. Until it does, start, stop and destroy
 * do nothing and isStarted reports false.
 */
package com.evritro.distribution.ui.home.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.LoginInfoUtil;

/**
 * @description 地图定位
 */
public class LocationManager {

    public AMapLocationClient mLocationClient = null;
    private Context mContext;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * The last successful fix, which is also copied into LoginInfoUtil.
     */
    private double latitude;
    private double longitude;

    // 构造函数
    public LocationManager(Context context) {
        this.mContext = context;
    }

    // 定位配置的初始化
    public void initLocation() {
        // 初始化定位
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 30秒回调  ms为单位
        mLocationOption.setInterval(30000);
        // Sets a 2000 ms limit on the client's network requests.
        mLocationOption.setHttpTimeOut(2000);
        // 关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    // 是否启动了
    public boolean isStarted() {
        // Reports false until initLocation has created the client.
        return mLocationClient == null ? false : mLocationClient.isStarted();
    }

    // 销毁
    public void onDestroy() {
        if (mLocationClient != null) {
            // Releases the client without nulling the field, so isStarted still queries it
            // afterwards.
            mLocationClient.onDestroy();
        }
    }

    // 启动定位
    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    // 停止定位
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    // 定位监听回调接口
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // The listener is set up by a field initializer, so it already exists when initLocation
        // registers it.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only a non-null callback without an error code is stored.
            if (null != aMapLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                //定位成功更新经纬度
                LoginInfoUtil.getInstance().setLatitude(latitude);
                LoginInfoUtil.getInstance().setLongitude(longitude);
                // Logs each successful fix at warn level under the tag "tag".
                Logger.logWarn("tag",latitude+"------latitude---longitude--"+longitude);
            }
        }
    };
}
