package com.evritro.distribution.widget.view;

import android.content.Context;

/**
 * A LoadingView that shows its message once built.
 */
public class EmptyView extends LoadingView {

    public EmptyView(Context context, int imageRes, String text, boolean fillParent) {
        super(context, imageRes, text, fillParent);
    }

    public EmptyView build() {
        showEmpty();
        return this;
    }
}
