/*
 * Shows a message with a single confirm button; tapping it calls the optional
 * PasswordConfirmListener and then dismisses. The constructor takes the message, and onCreate
 * copies it into the content view. Within this class, only the confirm button is wired to close
 * the dialog.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class PasswordTipsDialog extends BaseDialog implements View.OnClickListener {
    private String message;

    private PasswordConfirmListener listener;

    public PasswordTipsDialog(Context context, String message, PasswordConfirmListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when no listener was given.
        switch (v.getId()) {
            case R.id.tv_determine:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_password);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(this.message);
        TextView trButton  =findViewById(R.id.tv_determine);
        // tv_determine is the only view given this class as its click listener.
        trButton.setOnClickListener(this);
    }

    public interface PasswordConfirmListener {
        void onConfirm();
    }
}
