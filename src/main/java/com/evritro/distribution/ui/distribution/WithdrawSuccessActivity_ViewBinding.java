/*
 * Connects WithdrawSuccessActivity to its layout. The constructor assigns the four text views and
 * routes clicks on the finish view to the activity's onClick through a debouncing listener. unbind
 * clears those fields and the listener, and it throws if called twice.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  /**
   * Kept so unbind can detach its listener.
   */
  private View viewFinish;

  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or belongs to another view type, naming the field in
    // the message.
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArriveTime = null;
    target.tvWithdrawMoney = null;
    target.tvCharge = null;
    target.tvCardInfo = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
