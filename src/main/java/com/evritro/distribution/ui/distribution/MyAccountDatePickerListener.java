package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;

/**
 * Passes the picked date string unchanged to MyAccountActivity.applyDate. While the picker holds
 * this listener, the activity stays reachable.
 */
final class MyAccountDatePickerListener implements CustomDatePicker.DateSelectListener {
    private final MyAccountActivity activity;

    private MyAccountDatePickerListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public static CustomDatePicker.DateSelectListener create(MyAccountActivity activity) {
        return new MyAccountDatePickerListener(activity);
    }

    @Override
    public void onDateSelected(String time) {
        activity.applyDate(time);
    }
}
