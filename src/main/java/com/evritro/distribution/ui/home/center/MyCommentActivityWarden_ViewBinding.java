/*
 * Connects MyCommentActivityWarden to its layout. The constructor finds each required view by id
 * and stores the typed ones in the activity's fields. It sends clicks on the two tab labels, the
 * month icon, and the back and rule icons to the activity's single onClick. The five clickable
 * views are also kept here, so that unbind can remove their listeners after it nulls the
 * activity's fields. unbind may run only once.
 */
package com.evritro.distribution.ui.home.center;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evritro.distribution.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCommentActivityWarden_ViewBinding implements Unbinder {
  private MyCommentActivityWarden target;

  /**
   * These five references exist so that unbind can remove each click listener, including those on
   * the back and rule views, which have no activity field.
   */
  private View myCommentTab;

  private View punishTab;

  private View selectMonthView;

  private View backView;

  private View ruleView;

  public MyCommentActivityWarden_ViewBinding(MyCommentActivityWarden target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    View view;
    // Fetched as a plain View so that the same reference can be cast into the field, kept for
    // unbind and given the listener; the description text appears in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_my_comment, "field 'tvMyComment' and method 'onClick'");
    target.tvMyComment = Utils.castView(view, R.id.tv_my_comment, "field 'tvMyComment'", TextView.class);
    myCommentTab = view;
    // After a click, the debouncing listener ignores further clicks until clicks are re-enabled on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_punish_page, "field 'tvPunishPage' and method 'onClick'");
    target.tvPunishPage = Utils.castView(view, R.id.tv_punish_page, "field 'tvPunishPage'", TextView.class);
    punishTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_month, "field 'ivSelectMonth' and method 'onClick'");
    target.ivSelectMonth = Utils.castView(view, R.id.iv_select_month, "field 'ivSelectMonth'", ImageView.class);
    selectMonthView = view;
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
    // The back and rule icons are click targets only; the activity has no field for them.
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
    MyCommentActivityWarden target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    this.target = null;

    target.viewPager = null;
    target.tvMyComment = null;
    target.tvPunishPage = null;
    target.ivSelectMonth = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvCount = null;
    target.tvNegativeCount = null;
    target.tvPunish = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    myCommentTab.setOnClickListener(null);
    myCommentTab = null;
    punishTab.setOnClickListener(null);
    punishTab = null;
    selectMonthView.setOnClickListener(null);
    selectMonthView = null;
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
