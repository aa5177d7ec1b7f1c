/*
 * Looks up CancelOrderActivity's seven bound views by id and assigns them to its fields. unbind
 * nulls those fields and may run only once.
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

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  public CancelOrderActivity_ViewBinding(CancelOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.mRvNewOrder = Utils.findRequiredViewAsType(source, R.id.rv_neworder, "field 'mRvNewOrder'", RecyclerView.class);
    target.pcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'pcf'", PtrFrameLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'llTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.btn_cc_back, "field 'ivBack'", ImageButton.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content_cc_title, "field 'content'", TextView.class);
    // Bound as a plain View, so only its presence is checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout'", RootFrameLayout.class);
  }

  @Override
  public void unbind() {
    CancelOrderActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNewOrder = null;
    target.pcf = null;
    target.llTitle = null;
    target.ivBack = null;
    target.content = null;
    target.line = null;
    target.layout = null;
  }
}
