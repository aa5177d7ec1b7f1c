/*
 * Attaches the activity's list, root state layout and pull-to-refresh container to views in the
 * layout, and nulls the fields again on unbind.
 */
package com.evritro.distribution.ui.distribution;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DepositDetailActivity_ViewBinding implements Unbinder {
  private DepositDetailActivity target;

  public DepositDetailActivity_ViewBinding(DepositDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a broken layout
    // fails at bind time rather than later.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pf, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    DepositDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.root = null;
    target.ptrFrameLayout = null;
  }
}
