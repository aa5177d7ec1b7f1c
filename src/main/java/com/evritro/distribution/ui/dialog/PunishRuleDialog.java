/*
 * Shows a fixed rule layout with a close icon that dismisses it; no listener or data is involved.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class PunishRuleDialog extends BaseDialog {

    public PunishRuleDialog(Context context) {
        super(context);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_punish_rule_m);
        // The close handler is attached after setContentView, because iv_close only exists once
        // that layout is inflated.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }
}
