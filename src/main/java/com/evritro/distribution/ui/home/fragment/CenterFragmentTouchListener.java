/*
 * One shared, stateless OnTouchListener whose onTouch always returns true, consuming every touch
 * event on the views it is set on.
 */
package com.evritro.distribution.ui.home.fragment;

import android.view.MotionEvent;
import android.view.View;

final class CenterFragmentTouchListener implements View.OnTouchListener {
  private static final View.OnTouchListener INSTANCE = new CenterFragmentTouchListener();

  private CenterFragmentTouchListener() {
  }

  public static View.OnTouchListener getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean onTouch(View source, MotionEvent event) {
    return true;
  }
}
