/*
 * Connects CertificationResultActivity's annotated fields and its onClick to the views of its
 * layout. The constructor looks up each required view in source, casts it to the field's type and
 * writes it into the target. It also gives tv_ok and iv_tel a debouncing listener that forwards
 * the clicked view to target.onClick. It keeps those two views so unbind can detach their
 * listeners after clearing every field, and a binding can be unbound only once.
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

public class CertificationResultActivity_ViewBinding implements Unbinder {
  private CertificationResultActivity target;

  private View tvOkView;
  private View ivTelView;

  public CertificationResultActivity_ViewBinding(CertificationResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what findRequiredView reports if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tel, "field 'ivTel' and method 'onClick'");
    // ivTel is declared as a plain View, so it is stored without a cast.
    target.ivTel = view;
    ivTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CertificationResultActivity target = this.target;
    // A second unbind throws instead of clearing again, because target was nulled the first time.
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

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivTelView.setOnClickListener(null);
    ivTelView = null;
  }
}
