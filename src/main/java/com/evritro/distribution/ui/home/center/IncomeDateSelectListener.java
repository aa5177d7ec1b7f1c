/*
 * Relays the date string chosen in a CustomDatePicker to IncomeActivity.updateDate unchanged, so
 * the activity does any parsing; the private constructor leaves create as the only factory.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;

final class IncomeDateSelectListener implements CustomDatePicker.OnDateSelectedListener  {
  private final IncomeActivity activity;

  private IncomeDateSelectListener
      (IncomeActivity activity) {
    this.activity = activity;
  }

  public static CustomDatePicker.OnDateSelectedListener create(
      IncomeActivity activity) {
    return new IncomeDateSelectListener(activity);
  }

  @Override
  public void onDateSelected(final String date) {
    activity.updateDate(date);
  }
}
