/*
 * Shows a title and body text passed to the constructor, with a close icon that dismisses the
 * dialog. The strings are fixed at construction and copied into their views in onCreate.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class RuleTextDialog extends BaseDialog {
    private String title;
    private String text;

    public RuleTextDialog(Context context, String title, String text) {
        super(context);
        this.title = title;
        this.text = text;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule_text_m);

        TextView titleView = findViewById(R.id.tv_title);
        // Title and text cannot change after construction, since they are only read here.
        titleView.setText(title);

        TextView textView = findViewById(R.id.tv_text);
        textView.setText(text);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }
}
