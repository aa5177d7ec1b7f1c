/*
 * Fills OrderFragment's four view fields from the inflated root by id, and clears them again in
 * unbind. ButterKnife's required lookups throw, naming the field, when an id is missing or has the
 * wrong type.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment fragment;

  public OrderFragment_ViewBinding(OrderFragment fragment, View source) {
    this.fragment = fragment;

    fragment.fragmentRes = Utils.findRequiredView(source, R.id.fragment_rest_m, "field 'fragmentRes'");
    fragment.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_neworder, "field 'rvMyOrder'", RecyclerView.class);
    fragment.pcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'pcf'", PtrFrameLayout.class);
    fragment.layout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout'", RootFrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a second unbind fails with IllegalStateException instead
    // of clearing the fields again.
    this.fragment = null;

    fragment.fragmentRes = null;
    fragment.rvMyOrder = null;
    fragment.pcf = null;
    fragment.layout = null;
  }
}
