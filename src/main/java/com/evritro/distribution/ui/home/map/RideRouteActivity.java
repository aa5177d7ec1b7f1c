/*
 * Shows a cycling route on an AMap view between two points chosen by the STATE extra. The route
 * runs from the stored current location to the market, or from the market to an end coordinate.
 * init picks the endpoints and starts an asynchronous ride search. onRideRouteSearched then clears
 * the map and draws the first path with a RideRouteOverlay. The refresh button repeats the search
 * and shows a loading view that a delayed handler message hides. Each lifecycle callback is passed
 * on to mapView.
 */
package com.evritro.distribution.ui.home.map;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.evritro.distribution.R;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.widget.view.LoadingView;

public class RideRouteActivity extends Activity implements AMap.OnMapClickListener,
    AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
    RouteSearch.OnRouteSearchListener {

  private AMap aMap;
  private MyMapView mapView;

  private LatLonPoint mStartPoint;
  private LatLonPoint mEndPoint;
  private RouteSearch mRouteSearch;

  /**
   * This is the only route type searchRouteResult acts on. Any other type builds the endpoints and
   * then does nothing.
   */
  private final int ROUTE_TYPE_RIDE = 4;

  private RelativeLayout rlLoading;
  private int state; //启动地址的标记
  private double marketLatitude;
  private double marketLongitude;
  private double latitudeEnd;
  private double longitudeEnd;
  private LoadingView emptyViewEntity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.route_activity);
    mapView = (MyMapView) findViewById(R.id.route_map);
    // mapView gets the saved state before any map call, and the other lifecycle callbacks follow
    // the same pattern.
    mapView.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    initTopBar();
    // Without extras, state and the coordinates keep their defaults. If state then matches neither
    // constant, mStartPoint stays null and the search only shows a toast.
    if (bundle != null) {
      mStartPoint = null;
      mEndPoint = null;
      state = bundle.getInt("STATE");
      marketLatitude = bundle.getDouble("marketLatitude");
      marketLongitude = bundle.getDouble("marketLongitude");
      latitudeEnd = bundle.getDouble("latitudeEnd");
      longitudeEnd = bundle.getDouble("longitudeEnd");
    }

    if (state == LoginInfoUtil.STATE_FROM_CURRENT) {
      mStartPoint = new LatLonPoint(LoginInfoUtil.getInstance().getLatitude(),
          LoginInfoUtil.getInstance().getLongitude());
    } else if (state == LoginInfoUtil.STATE_FROM_MARKET) {
      mStartPoint = new LatLonPoint(marketLatitude, marketLongitude);
    }
    // Must come after the extras are read, since init derives both endpoints from state and the
    // coordinates and then starts the search at once.
    init();
    initLoadingView();
    TextView zoomIn = (TextView) findViewById(R.id.zoom_in);
    zoomIn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        changeCamera(CameraUpdateFactory.zoomIn(), null);
      }
    });
    TextView zoomOut = (TextView) findViewById(R.id.zoom_out);
    zoomOut.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        changeCamera(CameraUpdateFactory.zoomOut(), null);
      }
    });
  }

  private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
    // Animates the camera over 1000 ms. The zoom buttons pass no callback.
    aMap.animateCamera(update, 1000, callback);
  }

  /**
   * 初始化AMap对象
   */
  private void init() {
    // The map object is fetched once and reused by every later map call.
    if (aMap == null) {
      aMap = mapView.getMap();
    }
    registerListener();
    mRouteSearch = new RouteSearch(this);
    mRouteSearch.setRouteSearchListener(this);
    if (state == LoginInfoUtil.STATE_FROM_CURRENT) {
      mStartPoint = new LatLonPoint(LoginInfoUtil.getInstance().getLatitude(),
          LoginInfoUtil.getInstance().getLongitude());
      mEndPoint = new LatLonPoint(marketLatitude, marketLongitude);
    } else if (state == LoginInfoUtil.STATE_FROM_MARKET) {
      mStartPoint = new LatLonPoint(marketLatitude, marketLongitude);
      mEndPoint = new LatLonPoint(latitudeEnd, longitudeEnd);
    }
    // Mode 0 is passed to the ride query unchanged.
    searchRouteResult(ROUTE_TYPE_RIDE, 0); //骑行请求路线搜索
  }


  private void initLoadingView() {
    rlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
    emptyViewEntity = new LoadingView(this);
    View empty = emptyViewEntity.getView();
    rlLoading.addView(empty);
  }

  private void initTopBar() {
    ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
    ImageButton ib_refresh = (ImageButton) findViewById(R.id.ib_refresh);
    ib_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    ib_refresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // removeAllViews comes before addView so the container holds only one copy of the loading
        // view.
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.removeAllViews();
        rlLoading.addView(emptyViewEntity.getView());
        // The loading view hides after 1000 ms whether or not the search has returned by then.
        handler.sendEmptyMessageDelayed(0, 1000);
        searchRouteResult(ROUTE_TYPE_RIDE, 0);
      }
    });
  }

  /**
   * Any message hides the loading container. The only message sent is the delayed one from the
   * refresh button.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      rlLoading.setVisibility(View.GONE);
    }
  };

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  /**
   * 注册监听
   */
  private void registerListener() {
    aMap.setOnInfoWindowClickListener(this);
    aMap.setInfoWindowAdapter(this);
  }

  /**
   * 开始搜索路径规划方案
   */
  public void searchRouteResult(int routeType, int mode) {
    // With no start point the search returns early. A missing end point only shows a toast, and
    // the query is still built.
    if (mStartPoint == null) {
      ToastUtil.show("定位中，稍后再试...");
      return;
    }
    if (mEndPoint == null) {
      ToastUtil.show("终点未设置");
    }
    final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
        mStartPoint, mEndPoint);
    if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
      RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo,
          mode);
      // The result arrives later in onRideRouteSearched.
      mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
    }
  }

  @Override
  public void onBusRouteSearched(BusRouteResult result, int rCode) {

  }

  @Override
  public void onDriveRouteSearched(DriveRouteResult result, int rCode) {

  }

  @Override
  public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

  }

  @Override
  public void onMapClick(LatLng latLng) {

  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    return false;
  }

  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }

  @Override
  public View getInfoWindow(Marker marker) {
    return null;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {

  }

  @Override
  public void onRideRouteSearched(RideRouteResult result, int rCode) {
    // The clear happens before the code check, so a failed search leaves an empty map.
    aMap.clear();// 清理地图上的所有覆盖物
    // Only code 1000 draws anything. Of the paths returned, only the first is used.
    if (rCode == 1000) {
      if (result != null && result.getPaths() != null
          && result.getPaths().size() > 0) {
        RidePath ridePath = result.getPaths().get(0);

        MarkerOptions markerOption = new MarkerOptions();
        // State 1 adds a user icon at the end coordinate, and state 2 adds a dispatching icon at
        // the stored current location, on top of the overlay's own start and end markers.
        if (state == 1) {
          markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.map_user_ic)));
          markerOption.position(new LatLng(latitudeEnd, longitudeEnd));
        } else if (state == 2) {
          markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.map_dispatching_ic)));
          markerOption.position(new LatLng(LoginInfoUtil.getInstance().getLatitude(), LoginInfoUtil.getInstance().getLongitude()));
        }
        aMap.addMarker(markerOption);
        // state is passed through so the overlay can pick its start and end icons.
        RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, aMap, ridePath,
            result.getStartPos(), result.getTargetPos(), state);
        // The overlay's removeFromMap runs before addToMap, and zoomToSpan fits the camera to the
        // route.
        rideRouteOverlay.removeFromMap();
        rideRouteOverlay.addToMap();
        rideRouteOverlay.zoomToSpan();


      }
    }
  }

}
