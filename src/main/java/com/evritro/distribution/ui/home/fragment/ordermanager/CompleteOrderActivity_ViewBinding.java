/*
 * Binds six views from a layout onto fields of CompleteOrderActivity and clears them again on
 * unbind. Each view is looked up by id with a required, typed lookup, so a missing or wrongly
 * typed view fails during binding rather than later; unbind nulls the same fields and may run only
 * once.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CompleteOrderActivity_ViewBinding implements Unbinder {
  private CompleteOrderActivity target;

  /**
   * Must run after the activity's layout is set, because every id below is searched for in source.
   */
  public CompleteOrderActivity_ViewBinding(CompleteOrderActivity target, View source) {
    this.target = target;

    target.mRvNewOrder = Utils.findRequiredViewAsType(source, R.id.rv_neworder, "field 'mRvNewOrder'", RecyclerView.class);
    target.pcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'pcf'", PtrFrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.btn_cc_back, "field 'ivBack'", ImageButton.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content_cc_title, "field 'content'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'llTitle'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout'", RootFrameLayout.class);
  }

  @Override
  public void unbind() {
    CompleteOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so the binding has to be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNewOrder = null;
    target.pcf = null;
    target.ivBack = null;
    target.content = null;
    target.llTitle = null;
    target.layout = null;
  }
}
