/*
 * Attaches a click listener to tv_phone that forwards to ServicePhoneActivity.onClick, and removes
 * it again in unbind; no fields are assigned.
 */
package com.evritro.distribution.ui.home.center;

import android.view.View;

import butterknife.Unbinder;

import com.evritro.distribution.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServicePhoneActivity_ViewBinding implements Unbinder {
  private ServicePhoneActivity target;

  private View phoneView;

  public ServicePhoneActivity_ViewBinding(final ServicePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Once target is null, a repeated unbind throws instead of touching phoneView again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
