/*
 * Binds MyInviteEarningsActivity to its layout. The constructor fills nine view fields, throwing
 * if any id is missing or of the wrong type, and routes clicks on the back, rule and take-cash
 * views to the activity's onClick through debounced listeners. unbind clears those fields and
 * listeners and may be called only once.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.view.CustomViewPager;
import com.evritro.distribution.widget.view.GradationScrollView;
import com.flyco.tablayout.SlidingTabLayout;

public class MyInviteEarningsActivity_ViewBinding implements Unbinder {
  private MyInviteEarningsActivity target;

  /**
   * Kept only so unbind can remove their listeners; the rule and take-cash views have no activity
   * field.
   */
  private View backView;
  private View ruleView;
  private View takeCashView;

  public MyInviteEarningsActivity_ViewBinding(final MyInviteEarningsActivity target, View source) {
    this.target = target;

    View view;
    target.gsScrollview = Utils.findRequiredViewAsType(source, R.id.gs_scrollview, "field 'gsScrollview'", GradationScrollView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.vpLevel = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpLevel'", CustomViewPager.class);
    // The back button is both a field and a click target, so it is found once and cast for the
    // field, while the untyped reference is kept here.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_cash, "method 'onClick'");
    takeCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    MyInviteEarningsActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsScrollview = null;
    target.tabs = null;
    target.vpLevel = null;
    target.mBtnBack = null;
    target.tvTitle = null;
    target.tvCash = null;
    target.tvLimit = null;
    target.rlTitleBar = null;
    target.llTop = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    takeCashView.setOnClickListener(null);
    takeCashView = null;
  }
}
