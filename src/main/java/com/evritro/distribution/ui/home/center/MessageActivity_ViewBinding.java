/*
 * Attaches MessageActivity's message list, state root layout and pull-to-refresh frame to the
 * activity's fields by view id, and detaches them again in unbind. Every lookup is required, so a
 * missing id or a view of another type fails inside the constructor.
 */
package com.evritro.distribution.ui.home.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import butterknife.internal.Utils;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.rvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rvMsgList'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pf, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.rvMsgList = null;
    target.root = null;
    target.ptrFrameLayout = null;
  }
}
