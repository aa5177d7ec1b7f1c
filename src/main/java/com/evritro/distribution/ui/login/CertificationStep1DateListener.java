/*
 * Turns a date picked in CustomDatePicker into a call on CertificationStep1Activity:
 * onDateSelected hands the date string, unparsed and unchecked, to setBirthDate on the activity
 * bound in create.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;

final class CertificationStep1DateListener implements CustomDatePicker.DateSelectListener {
    private final CertificationStep1Activity activity;

    private CertificationStep1DateListener(CertificationStep1Activity activity) {
        this.activity = activity;
    }

    public static CustomDatePicker.DateSelectListener create(CertificationStep1Activity activity) {
        return new CertificationStep1DateListener(activity);
    }

    @Override public void onDateSelected(String date) {
        activity.setBirthDate(date);
    }
}
