/*
 * Connects BindPhoneActivity's fields to views in the given view tree and routes clicks on the
 * get-code and next views to the activity's onClick, which switches on the view id. It keeps both
 * clickable views so unbind can remove their listeners and clear the fields. unbind may run only
 * once.
 */
package com.evritro.distribution.ui.home.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewGetVeri;

  private View viewNext;

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw, naming the field or method, when the id is absent from
    // source. A layout without these views therefore fails at binding rather than at first use.
    target.etVeri = Utils.findRequiredViewAsType(source, R.id.et_veri, "field 'etVeri'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_veri, "field 'tvGetVeri' and method 'onClick'");
    target.tvGetVeri = Utils.castView(view, R.id.tv_get_veri, "field 'tvGetVeri'", TextView.class);
    viewGetVeri = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) {
      // A second unbind throws, because target is cleared just below on the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etVeri = null;
    target.tvGetVeri = null;
    target.tvText = null;

    viewGetVeri.setOnClickListener(null);
    viewGetVeri = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
