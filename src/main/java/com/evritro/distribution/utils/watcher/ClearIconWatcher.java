package com.evritro.distribution.utils.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows an input's clear icon while the input holds text and hides it (GONE) when it is empty.
 * Clearing the text on a tap is left to the screen.
 */
public class ClearIconWatcher implements TextWatcher {

    private final ImageView clearIcon;

    public ClearIconWatcher(ImageView clearIcon) {
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
