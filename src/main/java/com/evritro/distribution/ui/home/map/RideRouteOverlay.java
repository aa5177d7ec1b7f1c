/*
 * Draws one ride path on an AMap as a single polyline with start, end and per-step markers.
 * addToMap builds the line from the start point, every point of each step and then the end point.
 * It adds a step marker at the first point of each step and picks the start and end icons from
 * state. The context, map, endpoints and markers are fields inherited from RouteOverlay.
 * setGeniusIcon and convertViewToBitmap turn an inflated marker layout with a Glide-loaded image
 * into a Bitmap.
 */
package com.evritro.distribution.ui.home.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.bumptech.glide.Glide;
import com.evritro.distribution.R;

import java.util.List;

/**
 * 骑行路线规划线路
 */
public class RideRouteOverlay extends RouteOverlay {

  private RidePath ridePath;
  private PolylineOptions mPolylineOptions;
  /**
   * Created lazily in initPolylineOptions and then shared by every step marker of this overlay.
   */
  private BitmapDescriptor walkStationDescriptor = null;
  private int state;

  public RideRouteOverlay(Context context, AMap amap, RidePath path,
                          LatLonPoint start, LatLonPoint end, int state) {
    super(context);
    this.mContext = context;
    this.mAMap = amap;
    this.ridePath = path;
    this.state = state;
    // The route's LatLonPoint endpoints are converted to map LatLng values for the polyline and
    // markers.
    startPoint = AMapUtil.convertToLatLng(start);
    endPoint = AMapUtil.convertToLatLng(end);
  }

  public void addToMap() {
    initPolylineOptions();
    // Any Throwable is printed and swallowed, so markers added before the failure stay on the map.
    try {
      List<RideStep> walkPaths = ridePath.getSteps();
      // The start point is added first and the end point last, so the line meets both markers even
      // if the step points stop short.
      mPolylineOptions.add(startPoint);
      for (int i = 0; i < walkPaths.size(); i++) {
        RideStep walkPath = walkPaths.get(i);
        // Each step marker sits on its step's first point. A step with an empty polyline throws
        // here, and the catch ends the drawing.
        LatLng latLng = AMapUtil.convertToLatLng(walkPath.getPolyline()
            .get(0));
        addRideStationMarkers(walkPath, latLng);
        addRidePolyLines(walkPath);
      }
      mPolylineOptions.add(endPoint);
      // State 1 uses the dispatching icon at the start and the business icon at the end. Any other
      // state uses business at the start and user at the end.
      startMarker = mAMap
          .addMarker(new MarkerOptions().position(startPoint).icon(state == 1 ?
              getStartBitmapDescriptor() : getStartBitmapDescriptor2()));
      endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).icon(state == 1 ?
          getEndBitmapDescriptor() : getEndBitmapDescriptor2()));
      // Centers on the start at zoom 16 and hides the built-in zoom controls.
      mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 16));
      mAMap.getUiSettings().setZoomControlsEnabled(false);
      showPolyline();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  private void addRideStationMarkers(RideStep rideStep, LatLng latLng) {
    addStationMarker(new MarkerOptions()
        .position(latLng)
        .title(
            "方向:" + rideStep.getAction() + "\n"
                + "道路:" + rideStep.getRoad())
        .snippet(rideStep.getInstruction()).visible(nodeIconVisible)
        .anchor(0.5f, 0.5f).icon(walkStationDescriptor));
  }

  private void addRidePolyLines(RideStep rideSeg) {
    mPolylineOptions.addAll(AMapUtil.convertArrList(rideSeg.getPolyline()));
  }

  /**
   * 初始化线段属性
   */
  private void initPolylineOptions() {
    if (walkStationDescriptor == null) {
      walkStationDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.amap_dot);
    }

    // A fresh PolylineOptions is made on each call, so calling addToMap again does not extend the
    // old line.
    mPolylineOptions = null;

    mPolylineOptions = new PolylineOptions();
    mPolylineOptions.color(getDriveColor()).width(getRouteWidth());

  }

  private void showPolyline() {
    addPolyLine(mPolylineOptions);
  }

  protected BitmapDescriptor getStartBitmapDescriptor() {
    return BitmapDescriptorFactory.fromResource(R.drawable.map_dispatching_ic);
  }

  protected BitmapDescriptor getEndBitmapDescriptor() {
    return BitmapDescriptorFactory.fromResource(R.drawable.map_business_ic);
  }

  protected BitmapDescriptor getStartBitmapDescriptor2() {
    return BitmapDescriptorFactory.fromResource(R.drawable.map_business_ic);
  }

  protected BitmapDescriptor getEndBitmapDescriptor2() {
    return BitmapDescriptorFactory.fromResource(R.drawable.map_user_ic);
  }

  protected BitmapDescriptor getEndBitmapNetImage(String headUrl) {
    return BitmapDescriptorFactory.fromBitmap(setGeniusIcon(headUrl));
  }

  /**
   * Glide fills the ImageView asynchronously, and the view is drawn to a bitmap right after the
   * request is made.
   */
  public Bitmap setGeniusIcon(String headUrl) {
    View view = View.inflate(mContext, R.layout.marker, null);
    ImageView simpleDraweeView = (ImageView) view
        .findViewById(R.id.iv);
    Glide.with(mContext).load(headUrl)
        .placeholder(R.drawable.map_user_ic).error(R.drawable.map_user_ic).into(simpleDraweeView);

    return convertViewToBitmap(view);
  }

  public static Bitmap convertViewToBitmap(View view) {
    // Measuring with UNSPECIFIED lets the view take its natural size. It is then laid out at that
    // size, and its drawing cache is returned as the bitmap.
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.buildDrawingCache();
    return view.getDrawingCache();
  }

}
