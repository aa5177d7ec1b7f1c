/*
 * Routes the education dialog's selection into CertificationStep1Activity, passing the selected id
 * and name straight to setEducationLevel; the activity reference is fixed once create builds the
 * listener.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.dialog.EduSelectDialog;

final class CertificationStep1DialogListener implements EduSelectDialog.EduSelectListener {
    private final CertificationStep1Activity activity;

    private CertificationStep1DialogListener(CertificationStep1Activity activity) {
        this.activity = activity;
    }

    public static EduSelectDialog.EduSelectListener create(CertificationStep1Activity activity) {
        return new CertificationStep1DialogListener(activity);
    }

    @Override public void onSelect(int id, String name) {
        activity.setEducationLevel(id, name);
    }
}
