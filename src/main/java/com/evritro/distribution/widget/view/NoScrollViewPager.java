/*
 * A view pager whose swiping can be switched off. When it is not scrollable, it consumes touches
 * without paging and refuses to intercept drags, so its children keep receiving them. downX is
 * recorded on each down so that horizontal movement can be measured.
 */
package com.evritro.distribution.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private int downX;

    private int downY;

    /**
     * 是否可以滚动
     */
    private boolean scrollable = true;


    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Returning true consumes the gesture here, so it is not passed on to parent views
            // even though no paging happens.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                result = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int absDeltaX = Math.abs((int) (ev.getX() - downX));
                // A move is intercepted only when scrolling is on, the finger has moved
                // horizontally since the down, and the pager itself would intercept.
                result = scrollable && absDeltaX > 0 && super.onInterceptTouchEvent(ev);
                break;

            default:
                result = super.onInterceptTouchEvent(ev);
                break;
        }
        return result;
    }


    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
