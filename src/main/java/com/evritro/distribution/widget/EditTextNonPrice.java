/*
 * Numeric text field that tidies typed input and reports its value as a float. A text watcher,
 * installed only by the two attribute constructors, rewrites each edit through setmText. setmText
 * sets a flag so the nested change callback it causes is ignored, moves the cursor to the end and
 * notifies the registered listener. The context-only constructor installs no watcher.
 */
package com.evritro.distribution.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.evritro.distribution.R;

public class EditTextNonPrice extends AppCompatEditText {

    /**
     * True only while setmText is replacing the text, so afterTextChanged skips the edit it causes
     * itself.
     */
    private boolean updatingText;
    private int decimalPlaces;

    private OnValueChangedListener valueListener;

    public EditTextNonPrice(Context context) {
        super(context);
    }

    public EditTextNonPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public EditTextNonPrice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.EditTextNonPrice);
        // Number of digits allowed after the last point, read from the first attribute of the
        // styleable; defaults to 2 when unset.
        decimalPlaces = typedArray.getInt(0, 2);
        setHint("0.00");
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //stop infinite recursive callback
                if (!updatingText) {
                    if (s.toString().startsWith("00")) {
                        setmText("0");
                    } else if (s.toString().startsWith(".")) {
                        setmText("0.");
                    } else if (s.toString().contains(".") && s.length() - 1 - s.toString().lastIndexOf(".") > decimalPlaces) {
                        String newString = s.toString().substring(0, s.toString().lastIndexOf(".") + decimalPlaces + 1);
                        setmText(newString);
                        setSelection(newString.length());
                    } else {
                        // Unchanged text is set again too, so every accepted edit reaches the
                        // listener.
                        setmText(s);
                    }
                }
            }
        });
    }

    public void setOnEditTextChanged(OnValueChangedListener listener) {
        valueListener = listener;
    }

    public void setmText(CharSequence text) {
        updatingText = true;
        setText(text);
        setSelection(text.length());
        updatingText = false;
        // Empty text reports 0, while text ending in a point, such as "3.", reports nothing until
        // a digit follows.
        if (TextUtils.isEmpty(text.toString())) {
            if (valueListener != null) {
                valueListener.onValueChanged(0.0F);
            }
        } else {
            if (!text.toString().endsWith(".")) {
                if (valueListener != null) {
                    valueListener.onValueChanged(Float.valueOf(text.toString()));
                }
            }
        }
    }

    public interface OnValueChangedListener {

        void onValueChanged(float newValue);
    }
}
