/*
 * Shows a text and one center button; tapping the button calls the optional ReleaseClickListener
 * and dismisses. Content can be set at any time. Before onCreate it is stored and applied when the
 * view is built; afterwards setContent also updates the visible text.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class ReleaseDialog extends BaseDialog implements View.OnClickListener {

    ReleaseClickListener listener;
    private String content;
    private int buttonColor = -1;
    private String buttonText;
    /**
     * Null until onCreate runs; setContent checks it before touching the view.
     */
    private TextView contentView;

    public ReleaseDialog(Context context, ReleaseClickListener onDialogClickListener) {
        super(context);
        this.listener = onDialogClickListener;
    }

    public void setContent(String content) {
        // Storing content first keeps it for onCreate if the views do not exist yet.
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_center_button:
                if (listener != null) {
                    listener.onButtonClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_m);

        contentView = findViewById(R.id.tv_content);
        contentView.setText(content);

        TextView centerButton = findViewById(R.id.tv_center_button);
        // -1 keeps the layout's color; otherwise the value is treated as a color resource id.
        if (buttonColor != -1) {
            centerButton.setTextColor(ContextCompat.getColor(getContext(), buttonColor));
        }

        if (buttonText != null) {
            centerButton.setText(buttonText);
        }
        centerButton.setOnClickListener(this);
    }

    public interface ReleaseClickListener {
        void onButtonClick();
    }
}
