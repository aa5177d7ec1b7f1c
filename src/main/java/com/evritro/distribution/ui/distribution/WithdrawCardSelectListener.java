package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.model.distribution.CardParser;
import com.evritro.distribution.ui.dialog.SelectCardDialog;

/**
 * Forwards each card selection from SelectCardDialog, position and card unchanged, to selectCard
 * on the held WithdrawActivity$5.
 */
final class WithdrawCardSelectListener implements SelectCardDialog.OnItemSelectListener {
  private final WithdrawActivity$5 activity;

  private WithdrawCardSelectListener(WithdrawActivity$5 activity) {
    this.activity = activity;
  }

  public static SelectCardDialog.OnItemSelectListener create(WithdrawActivity$5 activity) {
    return new WithdrawCardSelectListener(activity);
  }

  @Override
  public void onItemSelect(int position, CardParser card) {
    activity.selectCard(position, card);
  }

}
