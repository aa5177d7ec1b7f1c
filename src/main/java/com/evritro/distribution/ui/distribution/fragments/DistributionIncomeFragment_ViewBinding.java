/*
 * Binds the income fragment's list, refresh layout, date label, root layout and picker icon.
 * Clicks on the picker go to the fragment's onClick through a debouncing listener. unbind nulls
 * every bound field and the listener, and throws IllegalStateException if called a second time.
 */
package com.evritro.distribution.ui.distribution.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DistributionIncomeFragment_ViewBinding implements Unbinder {
  private DistributionIncomeFragment target;

  private View ivDatePickerView;

  public DistributionIncomeFragment_ViewBinding(final DistributionIncomeFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvDistributionIncome = Utils.findRequiredViewAsType(source, R.id.rv_distribution_income, "field 'rvDistributionIncome'", RecyclerView.class);
    target.pf = Utils.findRequiredViewAsType(source, R.id.pf, "field 'pf'", PtrFrameLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    // The icon is both a field and a click source. It is found once, cast for the field and kept
    // in ivDatePickerView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_date_picker, "field 'ivDatePicker' and method 'onClick'");
    target.ivDatePicker = Utils.castView(view, R.id.iv_date_picker, "field 'ivDatePicker'", ImageView.class);
    ivDatePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DistributionIncomeFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDistributionIncome = null;
    target.pf = null;
    target.tvDate = null;
    target.root = null;
    target.ivDatePicker = null;

    ivDatePickerView.setOnClickListener(null);
    ivDatePickerView = null;
  }
}
