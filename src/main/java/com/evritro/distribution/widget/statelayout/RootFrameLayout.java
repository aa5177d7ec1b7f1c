package com.evritro.distribution.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of a screen's content that a StateLayout attaches to. The children from the layout file are
 * the content; the loading, empty and error views are added over them as state views, and at most
 * one of them shows at a time, with the content hidden meanwhile.
 */
public class RootFrameLayout extends FrameLayout {

    private final List<View> stateViews = new ArrayList<>();

    public RootFrameLayout(Context context) {
        super(context);
    }

    public RootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void addStateView(View stateView) {
        stateViews.add(stateView);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows only the given state view, or, for null, the content children and no state view.
     */
    void showStateView(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = stateView == null ? !stateViews.contains(child) : child == stateView;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
