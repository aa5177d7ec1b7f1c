/*
 * Shows a fixed explanatory layout whose close icon dismisses the dialog; nothing is reported back
 * to the caller.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class PhoneExplainDialog extends BaseDialog {

    public PhoneExplainDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone_explain_m);
        // The method reference routes taps on iv_close to onCloseClick, which ignores the view and
        // just dismisses.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

}
