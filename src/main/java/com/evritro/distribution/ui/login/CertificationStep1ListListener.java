/*
 * Forwards validation results to CertificationStep1Activity: whenever onListChanged fires, the
 * pass/fail flag and the raw error-message list go unchanged to onValidationChanged on the
 * activity bound in create.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.utils.validation.ValidationListener;

import java.util.ArrayList;

final class CertificationStep1ListListener implements ValidationListener {
    private final CertificationStep1Activity activity;

    private CertificationStep1ListListener(CertificationStep1Activity activity) {
        this.activity = activity;
    }

    public static ValidationListener create(CertificationStep1Activity activity) {
        return new CertificationStep1ListListener(activity);
    }

    @Override public void onListChanged(boolean validate, ArrayList errMsgs) {
        activity.onValidationChanged(validate, errMsgs);
    }
}
