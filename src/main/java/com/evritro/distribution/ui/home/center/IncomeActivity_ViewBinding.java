package com.evritro.distribution.ui.home.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

/**
 * Binds five fields and two click targets on IncomeActivity. unbind may run only once.
 */
public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  private View ivDatePickerView;

  private View llHelpView;

  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_income, "field 'rvIncome'", RecyclerView.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvAllIncome'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The view at layout_root must be a RootFrameLayout, or the cast fails while binding.
    target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    // iv_date_picker is both a field and a click source. The same view is cast to ImageView and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_date_picker, "field 'ivDatePicker' and method 'onClick'");
    target.ivDatePicker = Utils.castView(view, R.id.iv_date_picker, "field 'ivDatePicker'", ImageView.class);
    ivDatePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_help has no field. Only its view is held, so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw.
    this.target = null;

    target.rvIncome = null;
    target.tvAllIncome = null;
    target.tvDate = null;
    target.root = null;
    target.ivDatePicker = null;

    // Removing the listeners stops clicks from reaching the cleared activity.
    ivDatePickerView.setOnClickListener(null);
    ivDatePickerView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
  }
}
