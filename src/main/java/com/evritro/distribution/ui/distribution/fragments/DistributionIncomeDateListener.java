/*
 * Connects a CustomDatePicker to DistributionIncomeFragment: the listener built by create holds
 * the fragment and forwards each selected date to updateDateText.
 */
package com.evritro.distribution.ui.distribution.fragments;

import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;

final class DistributionIncomeDateListener implements CustomDatePicker.DateSelectListener {

    private final DistributionIncomeFragment fragment;

    private DistributionIncomeDateListener(DistributionIncomeFragment fragment) {
        this.fragment = fragment;
    }

    public static CustomDatePicker.DateSelectListener create(DistributionIncomeFragment fragment) {
        return new DistributionIncomeDateListener(fragment);
    }

    @Override
    public void onDateSelected(String timestamp) {
        // No parsing happens here, so the string reaches the fragment in whatever format the
        // picker emits.
        fragment.updateDateText(timestamp);
    }
}
