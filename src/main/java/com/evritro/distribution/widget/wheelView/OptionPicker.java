package com.evritro.distribution.widget.wheelView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Dialog with one wheel over the given options; the confirm button hands the picked position to
 * the listener. The list must not be empty.
 */
public class OptionPicker {

    public interface OnOptionSelectListener {
        /**
         * @param v        the confirm button
         * @param position index into the options shown
         */
        void onOptionSelect(View v, int position);
    }

    public static void show(Context context, List<String> options, final OnOptionSelectListener listener) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        final NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(options.size() - 1);
        wheel.setDisplayedValues(options.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
        root.addView(wheel);

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onOptionSelect(v, wheel.getValue());
            }
        });
        root.addView(confirm);

        dialog.setContentView(root);
        dialog.show();
    }
}
