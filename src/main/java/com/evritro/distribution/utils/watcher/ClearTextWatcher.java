package com.evritro.distribution.utils.watcher;

import android.widget.ImageView;

/**
 * The ClearIconWatcher under the name the certification and password screens use.
 */
public class ClearTextWatcher extends ClearIconWatcher {

    public ClearTextWatcher(ImageView clearIcon) {
        super(clearIcon);
    }
}
