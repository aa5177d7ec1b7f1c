/*
 * Passes the date string picked in a CustomDatePicker straight to MyCommentActivity.setMonth,
 * leaving any parsing or validation to the activity; instances are built only through create.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;

final class MyCommentDateSelectListener implements CustomDatePicker.OnDateSelectedListener  {
  private final MyCommentActivity activity;

  private MyCommentDateSelectListener
      (MyCommentActivity activity) {
    this.activity = activity;
  }

  public static CustomDatePicker.OnDateSelectedListener create(
      MyCommentActivity activity) {
    return new MyCommentDateSelectListener(activity);
  }

  @Override
  public void onDateSelected(final String date) {
    activity.setMonth(date);
  }
}
