/*
 * Binds PickupGoodsFragment's refresh layout, list and root layout by id, failing if any is
 * missing or of the wrong type. unbind clears those fields once and throws if it is called a
 * second time.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PickupGoodsFragment_ViewBinding implements Unbinder {
  private PickupGoodsFragment target;

  public PickupGoodsFragment_ViewBinding(PickupGoodsFragment target, View source) {
    this.target = target;

    // No click listeners are bound here, so unbind has only fields to clear.
    target.pcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'pcf'", PtrClassicFrameLayout.class);
    target.mRvPickup = Utils.findRequiredViewAsType(source, R.id.rv_pickup_goods, "field 'mRvPickup'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout'", RootFrameLayout.class);
  }

  @Override
  public void unbind() {
    PickupGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcf = null;
    target.mRvPickup = null;
    target.layout = null;
  }
}
