/*
 * Forwards each scroll position change of a nested scroll view to one optional listener, passing
 * the view together with the new and old horizontal and vertical offsets.
 */
package com.evritro.distribution.widget.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 监听滑动的scrollview
 */

public class GradationScrollView extends NestedScrollView {

    private ScrollViewListener listener = null;

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after the parent has processed the change; with no listener set,
        // the change is simply not reported.
        if (listener != null) {
            listener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is held, so setting a new one replaces the previous one; passing null
     * stops notifications.
     */
    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    public interface ScrollViewListener {

        void onScrollChanged2(GradationScrollView scrollView,
                              int x, int y, int oldx, int oldy);

    }

}
