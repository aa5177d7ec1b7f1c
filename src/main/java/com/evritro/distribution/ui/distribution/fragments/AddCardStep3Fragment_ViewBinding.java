/*
 * Wires the fragment's views. The constructor looks up each required view in source, stores it in
 * the fragment's fields, and sends clicks from the get-code, next and explain views to the
 * fragment's single onClick through Butter Knife's debouncing listener. unbind reverses this by
 * nulling those fields and listeners, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.evritro.distribution.ui.distribution.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class AddCardStep3Fragment_ViewBinding implements Unbinder {
  private AddCardStep3Fragment target;

  private View tvGetVeriView;

  private View nextView;

  private View explainView;

  public AddCardStep3Fragment_ViewBinding(final AddCardStep3Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_get_veri, "field 'tvGetVeri' and method 'onClick'");
    target.tvGetVeri = Utils.castView(view, R.id.tv_get_veri, "field 'tvGetVeri'", TextView.class);
    tvGetVeriView = view;
    // Each listener forwards the clicked view, so onClick chooses the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.etVeri = Utils.findRequiredViewAsType(source, R.id.et_veri, "field 'etVeri'", EditText.class);
    nextView = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    explainView = Utils.findRequiredView(source, R.id.tv_veri_code_explain, "method 'onClick'");
    explainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCardStep3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetVeri = null;
    target.tvText = null;
    target.etVeri = null;

    // These views are kept only so their listeners can be cleared here.
    tvGetVeriView.setOnClickListener(null);
    tvGetVeriView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    explainView.setOnClickListener(null);
    explainView = null;
  }
}
