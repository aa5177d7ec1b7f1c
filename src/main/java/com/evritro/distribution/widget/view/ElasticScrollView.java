/*
 * Lets the single child of a scroll view be dragged past the top or bottom by half the finger
 * movement, then slides it back with a short animation on release. originalRect records the
 * child's normal bounds the first time it is pulled, and a non-empty rectangle is what marks the
 * child as displaced. idle blocks all touch handling while the return animation runs. The custom
 * handling replaces the default only when a child was found after inflation.
 */
package com.evritro.distribution.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 弹性滚动
 *
 */
public class ElasticScrollView extends ScrollView {

    private View contentView;
    private float lastTouchY;
    private Rect originalRect = new Rect();
    private boolean idle = true;

    public ElasticScrollView(Context context) {
        super(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 手指松开, 回到原位
    public void animateBack() {
        // The animation covers the distance from the current top back to the saved top; the real
        // layout is restored only when the animation ends.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, originalRect.top - contentView.getTop());
        anim.setDuration(200);
        anim.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                idle = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.clearAnimation();
                // 设置回到正常的布局位置
                contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                        originalRect.bottom);
                // 清空保存的布局位置
                originalRect.setEmpty();
                // Clearing the rectangle makes isContentMoved false and lets the next pull save
                // fresh bounds, and touches resume only after the normal layout is back.
                idle = true;
            }
        });
        contentView.startAnimation(anim);
    }

    public void handleTouch(MotionEvent ev) {
        // Events that arrive during the return animation are dropped entirely, including the down
        // and up of a new gesture.
        if (!idle) return;
        int deltaY;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                // Zero marks "no previous position", so the first move after this computes a delta
                // of zero; a real touch at y 0 is treated the same way.
                lastTouchY = 0;
                if (isContentMoved()) {
                    animateBack();
                }
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is positive when the finger moves up. For example, going from y 300 to
                // 280 gives 20, and the child moves up by 10 pixels.
                deltaY = (int) (((lastTouchY == 0) ? ev.getY() : lastTouchY) - ev.getY());
                lastTouchY = ev.getY();
                // 判断滑动到顶部或者滑动到底部
                if (isScrolledToEdge()) {
                    // 保存正常的布局位置
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                    }
                    // 移动View
                    contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY / 2,
                            contentView.getRight(), contentView.getBottom() - deltaY / 2);
                } else {
                    super.onTouchEvent(ev);
                }
                break;
            default:
                break;
        }
    }

    // 判断内容是否需要移动
    public boolean isContentMoved() {
        return !originalRect.isEmpty();
    }

    // 判断是否滑动到顶部或底部
    public boolean isScrolledToEdge() {
        int measuredHeight = contentView.getMeasuredHeight();
        int height = getHeight();
        int offset = measuredHeight - height;
        int scrollY = getScrollY();
        // offset is how far the content can scroll, and a scroll position at either end counts as
        // the edge. Content shorter than the view only matches at zero.
        if (scrollY == 0 || scrollY == offset) {
            return true;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean touchEvent;
        // Without a child the default scroll behaviour is used; otherwise every event is reported
        // as consumed.
        if (contentView == null) {
            touchEvent = super.onTouchEvent(ev);
        } else {
            handleTouch(ev);
            touchEvent = true;
        }
        return touchEvent;
    }

}
