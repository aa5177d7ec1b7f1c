/*
 * Forwards a CustomDatePicker selection to MyCommentActivityWarden.setMonth rather than to an
 * activity, passing the date string unchanged; the warden is fixed at creation and the constructor
 * is private, so create is the entry point.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;

final class MyCommentWardenDateSelectListener
    implements CustomDatePicker.OnDateSelectedListener  {
  private final MyCommentActivityWarden warden;

  private MyCommentWardenDateSelectListener
      (MyCommentActivityWarden warden) {
    this.warden = warden;
  }

  public static CustomDatePicker.OnDateSelectedListener create(
      MyCommentActivityWarden warden) {
    return new MyCommentWardenDateSelectListener(warden);
  }

  @Override
  public void onDateSelected(final String date) {
    warden.setMonth(date);
  }
}
