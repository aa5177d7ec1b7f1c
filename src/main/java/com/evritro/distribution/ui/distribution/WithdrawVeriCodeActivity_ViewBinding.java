/*
 * Binds WithdrawVeriCodeActivity's views and clicks from a source view. The constructor looks up
 * each required view by id, casts the three fields to TextView or EditText, and attaches a
 * DebouncingOnClickListener to get-code, next and the explain link, each forwarding to
 * target.onClick. It keeps those three views so unbind can remove their listeners; unbind also
 * clears the fields and the target.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class WithdrawVeriCodeActivity_ViewBinding implements Unbinder {
  private WithdrawVeriCodeActivity target;

  private View tvGetVeriView;

  private View tvNextView;

  private View tvVeriCodeExplainView;

  public WithdrawVeriCodeActivity_ViewBinding(final WithdrawVeriCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_get_veri, "field 'tvGetVeri' and method 'onClick'");
    target.tvGetVeri = Utils.castView(view, R.id.tv_get_veri, "field 'tvGetVeri'", TextView.class);
    tvGetVeriView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.etVeri = Utils.findRequiredViewAsType(source, R.id.et_veri, "field 'etVeri'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_veri_code_explain, "method 'onClick'");
    tvVeriCodeExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawVeriCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetVeri = null;
    target.tvText = null;
    target.etVeri = null;

    tvGetVeriView.setOnClickListener(null);
    tvGetVeriView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvVeriCodeExplainView.setOnClickListener(null);
    tvVeriCodeExplainView = null;
  }
}
