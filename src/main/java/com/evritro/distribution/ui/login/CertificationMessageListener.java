/*
 * Adapts the education-picker dialog's selection callback to CertificationActivity: each onSelect
 * passes the chosen id and name unchanged to showEducation on the activity given to create.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.dialog.EduSelectDialog;

final class CertificationMessageListener implements EduSelectDialog.EduSelectListener {
    private final CertificationActivity activity;

    private CertificationMessageListener(CertificationActivity activity) {
        this.activity = activity;
    }

    public static EduSelectDialog.EduSelectListener create(CertificationActivity activity) {
        return new CertificationMessageListener(activity);
    }

    @Override public void onSelect(int id, String name) {
        activity.showEducation(id, name);
    }
}
