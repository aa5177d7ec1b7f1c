/*
 * Fills MessageDetailActivity's four text views from the layout by id and clears them in unbind.
 * Every lookup is required, so a missing id or a view that is not a TextView fails at
 * construction. The activity writes to these views straight after binding, so binding must come
 * first.
 */
package com.evritro.distribution.ui.home.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evritro.distribution.R;

import butterknife.internal.Utils;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws rather than clearing the fields again.
    this.target = null;

    target.tvText = null;
    target.tvOrderNo = null;
    target.tvNo = null;
    target.tvTime = null;
  }
}
