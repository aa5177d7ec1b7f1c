/*
 * Measures the riding distance from the location stored in LoginInfoUtil to a given point, using
 * an AMap RouteSearch that has this object as its listener. Queries are asynchronous:
 * onRideRouteSearched stores the first path's distance through setPendingAmount, raises
 * LoginInfoUtil.flagH and broadcasts the notify action. distanceCalculate repeats the query every
 * five minutes on a Timer until stopTimer is called, and get hands out one shared instance.
 */
package com.evritro.distribution.ui.home.map;

import android.content.Context;
import android.content.Intent;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 距离计算
 */
public class DistanceCalculateUtil implements RouteSearch.OnRouteSearchListener {

    private RouteSearch mRouteSearch;
    private TimerTask task;
    private Timer mTimer;
    /**
     * Created once by get and kept for the life of the process, together with the context it was
     * created with.
     */
    private static DistanceCalculateUtil sInstance = null;
    private Context context;

    /**
     * Only this route type makes searchRouteResult issue a query.
     */
    private final int ROUTE_TYPE_RIDE = 4;

    public DistanceCalculateUtil(Context context) {
        this.context = context;
        mRouteSearch = new RouteSearch(context);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * The first call with a non-null context creates the instance, and later contexts are ignored.
     * A null context before creation returns null. The second check under the class lock keeps two
     * threads from each creating an instance.
     */
    public static DistanceCalculateUtil get(Context context) {
        if (null != context && sInstance == null) {
            synchronized (DistanceCalculateUtil.class) {
                if (sInstance == null) {
                    sInstance = new DistanceCalculateUtil(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 距离计算
     */
    public void calculationDistance(Double mEndLatitude, Double mEndLongitude) {
        // The start is the latest fix that LocationManager wrote into LoginInfoUtil.
        LatLonPoint mStartPoint = new LatLonPoint(LoginInfoUtil.getInstance().getLatitude(),
                LoginInfoUtil.getInstance().getLongitude());
        LatLonPoint mEndPoint = new LatLonPoint(mEndLatitude, mEndLongitude);
        initCalculate(mStartPoint, mEndPoint);
    }

    /**
     * 每5分钟计算一次距离
     */
    public void distanceCalculate(final Context context) {
        // Reusing an existing task means repeated calls do not stack extra schedules.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (task == null) {
            // run executes on the Timer's background thread and goes through get, so it targets
            // the shared instance; it passes getSettledAmount and getFrozenAmount as the end
            // latitude and longitude.
            task = new TimerTask() {
                @Override
                public void run() {
                    // 距离计算
                    DistanceCalculateUtil.get(context).calculationDistance(LoginInfoUtil.getInstance().getSettledAmount(),
                            LoginInfoUtil.getInstance().getFrozenAmount());
                }
            };
            //0代表延时
            mTimer.schedule(task, 0, 5 * 60 * 1000);
        }
    }

    public void initCalculate(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        // Always a ride query with mode 0.
        searchRouteResult(mStartPoint, mEndPoint, ROUTE_TYPE_RIDE, 0);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
    }

    // 骑行路径规划结果查询
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // Any other error code is dropped without a message.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // 规划成功
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                // 骑行距离
                Double raghtOrders = (double) result.getPaths().get(0).getDistance();
                // Only the first path's distance is kept.
                LoginInfoUtil.getInstance().setPendingAmount(raghtOrders);
                LoginInfoUtil.flagH = true;
                // 发送广播
                Intent intent = new Intent();
                intent.setAction("com.evritro.distribution.ui.home.fragment.notify.adapter");
                context.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint, int routeType, int mode) {
        if (startPoint == null) {
            // Returns before building a query when there is no start point; calculationDistance
            // always creates one, so this only matters for other callers.
            ToastUtil.showShort("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtil.showShort("终点未设置");
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划查询
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(
                    fromAndTo, mode);
            // The result arrives later in onRideRouteSearched, not as a return value.
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    /**
     * Both are nulled because a cancelled Timer cannot schedule again; a later distanceCalculate
     * then builds a fresh Timer and task.
     */
    public void stopTimer(){
        if (mTimer !=null){
            mTimer.cancel();
            mTimer =null;
        }
        if (task !=null){
            task.cancel();
            task=null;
        }
    }
}
