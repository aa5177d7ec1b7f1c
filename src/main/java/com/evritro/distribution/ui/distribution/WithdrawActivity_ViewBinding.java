/*
 * Connects WithdrawActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching activity field, and routes clicks on the next, select-card and
 * withdraw-all views to the activity's onClick through debouncing listeners. unbind reverses this
 * by nulling the fields and detaching the listeners, and it can succeed only once.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewNext;

  private View viewSelectCard;

  private View viewAllWithdraw;

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.llCharge = Utils.findRequiredViewAsType(source, R.id.ll_charge, "field 'llCharge'", LinearLayout.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewNext = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap on next does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_card, "method 'onClick'");
    viewSelectCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'onClick'");
    viewAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.ivLogo = null;
    target.tvBankName = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.llCharge = null;
    target.tvCharge = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSelectCard.setOnClickListener(null);
    viewSelectCard = null;
    viewAllWithdraw.setOnClickListener(null);
    viewAllWithdraw = null;
  }
}
