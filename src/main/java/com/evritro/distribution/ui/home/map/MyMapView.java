package com.evritro.distribution.ui.home.map;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps2d.MapView;

/**
 * The map of the route screen, declared in its layout. The screen passes its lifecycle on
 * (onCreate, onResume, onPause, onSaveInstanceState) as MapView needs.
 */
public class MyMapView extends MapView {

    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
