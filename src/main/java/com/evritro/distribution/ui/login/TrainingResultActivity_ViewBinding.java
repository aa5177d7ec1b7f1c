/*
 * Connects TrainingResultActivity's fields to the views inside a given source view and routes
 * clicks on tv_ok and iv_tel to its onClick. The constructor looks up each required view by ID;
 * unbind later clears those fields and both listeners, after which the binding holds no
 * references.
 */
package com.evritro.distribution.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class TrainingResultActivity_ViewBinding implements Unbinder {
  private TrainingResultActivity target;

  private View tvOkView;

  private View ivTelView;

  public TrainingResultActivity_ViewBinding(TrainingResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at lookup, and the description names the field in the error message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    // castView checks that the found view is a TextView.
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread's next
    // posted task, then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tel, "field 'ivTel' and method 'onClick'");
    // ivTel is kept as a plain View, so no cast is made.
    target.ivTel = view;
    ivTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrainingResultActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvMsg = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.iv = null;
    target.tvResult = null;
    target.ivTel = null;
    target.llBottom = null;
    target.llResult = null;

    // Listeners are removed so the views no longer reach the activity through them.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivTelView.setOnClickListener(null);
    ivTelView = null;
  }
}
