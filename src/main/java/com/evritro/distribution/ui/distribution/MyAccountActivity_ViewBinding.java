/*
 * Connects MyAccountActivity to its layout. The constructor looks up each required view in the
 * source hierarchy and stores typed references in the activity's fields. It also attaches
 * debounced click listeners that all forward to the activity's single onClick(View), which can
 * tell the views apart by id. The views that carry listeners are kept in this object's own fields
 * because unbind needs them to detach those listeners after the activity's fields are cleared. The
 * constructor must run before any of those fields are read, and unbind may be called only once.
 */
package com.evritro.distribution.ui.distribution;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose onClick receives every click; unbind sets it to
   * null, which is how a second unbind call is detected.
   */
  private MyAccountActivity target;

  /**
   * Each of these ten fields holds a view that got a click listener and is kept only so unbind can
   * remove it; some of them, such as backView, have no matching activity field.
   */
  private View withdrawView;
  private View personalView;
  private View distributionView;
  private View dateView;
  private View accountIntro1View;
  private View backView;
  private View manageView;
  private View accountIntroView;
  private View cardsView;
  private View detailView;

  /**
   * Lookups go through Utils, which throws IllegalStateException naming the quoted field or method
   * when the id is absent from source or the view has the wrong type, so a layout missing any of
   * these ids fails here rather than later with a null field.
   */
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    target.rlWithdrawBg = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_bg, "field 'rlWithdrawBg'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once untyped, then cast for the
    // field, and the same reference is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    withdrawView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before calling doClick, so a quick
    // double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // vLine is stored as a plain View because no cast type is requested.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.vpIncome = Utils.findRequiredViewAsType(source, R.id.vp_income, "field 'vpIncome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal' and method 'onClick'");
    target.tvPersonal = Utils.castView(view, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distribution, "field 'tvDistribution' and method 'onClick'");
    target.tvDistribution = Utils.castView(view, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    distributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ivDatePicker = Utils.findRequiredViewAsType(source, R.id.iv_date_picker, "field 'ivDatePicker'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_account_intro1, "field 'ivAccountIntro1' and method 'onClick'");
    target.ivAccountIntro1 = Utils.castView(view, R.id.iv_account_intro1, "field 'ivAccountIntro1'", ImageView.class);
    accountIntro1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // From here on the views are bound only for clicks, so the activity has no field for them and
    // only this binding holds the reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage, "method 'onClick'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account_intro, "method 'onClick'");
    accountIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cards, "method 'onClick'");
    cardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled before anything else, so a repeated call hits the
    // IllegalStateException instead of clearing twice.
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the old view tree; reading any of
    // them afterwards yields null.
    target.tvBalanceTitle = null;
    target.rlWithdrawBg = null;
    target.tvWithdraw = null;
    target.llRight = null;
    target.vLine = null;
    target.tvUse = null;
    target.tvBalance = null;
    target.vpIncome = null;
    target.tvPersonal = null;
    target.tvDistribution = null;
    target.ivDatePicker = null;
    target.llDate = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvTips = null;
    target.tvDeposit = null;
    target.ivAccountIntro1 = null;

    // Each listener is an anonymous object that captures target, so removing it keeps the views
    // from referring back to the activity; the view references are then dropped as well.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    personalView.setOnClickListener(null);
    personalView = null;
    distributionView.setOnClickListener(null);
    distributionView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    accountIntro1View.setOnClickListener(null);
    accountIntro1View = null;
    backView.setOnClickListener(null);
    backView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    accountIntroView.setOnClickListener(null);
    accountIntroView = null;
    cardsView.setOnClickListener(null);
    cardsView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
