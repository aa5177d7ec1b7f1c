/*
 * Connects MyCommentActivity to its layout. The constructor finds the list, the refresh frame, the
 * state root, the month icon and the summary text views by id, and routes clicks on the month,
 * back and rule icons to the activity's onClick. The three clickable views are kept here so that
 * unbind can remove their listeners after it nulls the activity's fields; unbind may run only
 * once.
 */
package com.evritro.distribution.ui.home.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  /**
   * Held only so that unbind can detach the click listeners; back and rule have no activity field.
   */
  private View selectMonthView;

  private View backView;

  private View ruleView;

  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    target.rvMyComment = Utils.findRequiredViewAsType(source, R.id.rv_my_comment, "field 'rvMyComment'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    View view;
    // The month icon is both a field and a click target, so it is looked up once and then cast and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_select_month, "field 'ivSelectMonth' and method 'onClick'");
    target.ivSelectMonth = Utils.castView(view, R.id.iv_select_month, "field 'ivSelectMonth'", ImageView.class);
    selectMonthView = view;
    // Repeat taps are dropped until clicks are re-enabled on the main thread, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvNegativeCount = Utils.findRequiredViewAsType(source, R.id.tv_negative_count, "field 'tvNegativeCount'", TextView.class);
    target.tvPunish = Utils.findRequiredViewAsType(source, R.id.tv_punish, "field 'tvPunish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.rvMyComment = null;
    target.ptrFrameLayout = null;
    target.root = null;
    target.ivSelectMonth = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvCount = null;
    target.tvNegativeCount = null;
    target.tvPunish = null;

    // Removing the listeners drops their captured reference to the activity.
    selectMonthView.setOnClickListener(null);
    selectMonthView = null;
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
