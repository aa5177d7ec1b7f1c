/*
 * Shows a message with a left and a right button, reports which one was tapped to a
 * DialogActionListener, then closes. The setters only store text and color overrides. onCreate
 * applies them when it builds the views, so they must be set before the dialog is first created.
 * The four-argument constructor can hide the right button and its ic_line view.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    private DialogActionListener listener;
    private String rightText;
    /**
     * -1 means keep the layout's color; any other value is a color resource id resolved in
     * onCreate.
     */
    private int rightColor = -1;
    private boolean hideRight;
    private String message;
    private int leftColor = -1;
    private String leftText;

    /**
     * Shows both buttons by passing hideRight as false.
     */
    public ConfirmDialog(Context context, String message, DialogActionListener listener) {
        this(context, message, listener, false);
    }

    public ConfirmDialog(Context context, String message, DialogActionListener listener, boolean hideRight) {
        super(context);
        this.listener = listener;
        this.message = message;
        this.hideRight = hideRight;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    @Override
    public void onClick(View v) {
        // The listener may be null, but the dialog is dismissed after either button regardless.
        switch (v.getId()) {
            case R.id.tv_l_button:
                if (listener != null) {
                    listener.onLeftClick();
                }
                dismiss();
                break;
            case R.id.tv_r_button:
                if (listener != null) {
                    listener.onRightClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_m);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(this.message);
        TextView leftButton = findViewById(R.id.tv_l_button);
        TextView rightButton = findViewById(R.id.tv_r_button);
        // Colors are resource ids, so they go through ContextCompat.getColor instead of being used
        // as raw color values.
        if (leftColor != -1) {
            leftButton.setTextColor(ContextCompat.getColor(getContext(), leftColor));
        }
        if (rightColor != -1) {
            rightButton.setTextColor(ContextCompat.getColor(getContext(), rightColor));
        }
        // Null text keeps whatever label the layout defines.
        if (leftText != null) {
            leftButton.setText(leftText);
        }
        if (rightText != null) {
            rightButton.setText(rightText);
        }
        // The ic_line view is hidden along with the right button. The right button still gets a
        // click listener, but as GONE it cannot be tapped.
        if (hideRight) {
            rightButton.setVisibility(View.GONE);
            View line = findViewById(R.id.ic_line);
            line.setVisibility(View.GONE);
        }
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public interface DialogActionListener {

        void onLeftClick();

        void onRightClick();
    }
}
