/*
 * create wraps any SelectCardDialog.OnCardSelectListener, not only an activity, and the wrapper
 * keeps no state beyond that reference.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.model.distribution.CardParser;
import com.evritro.distribution.ui.dialog.SelectCardDialog;

/**
 * Forwards each card selection from SelectCardDialog, position and card unchanged, to selectCard
 * on the held SelectCardDialog.OnCardSelectListener.
 */
final class WithdrawCardSelectListener implements SelectCardDialog.OnItemSelectListener {
  private final SelectCardDialog.OnCardSelectListener activity;

  private WithdrawCardSelectListener(SelectCardDialog.OnCardSelectListener activity) {
    this.activity = activity;
  }

  public static SelectCardDialog.OnItemSelectListener create(SelectCardDialog.OnCardSelectListener activity) {
    return new WithdrawCardSelectListener(activity);
  }

  @Override
  public void onItemSelect(int position, CardParser card) {
    // No null or range checks are made, so a null card or any position value reaches selectCard as
    // given.
    activity.selectCard(position, card);
  }

}
