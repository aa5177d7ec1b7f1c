/*
 * Stand-in for the FlycoRoundView library: RoundTextView, a TextView on a rounded background
 * (corner radius half its height). setBackgroundColor recolours the rounded background.
 */
package com.flyco.roundview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    private GradientDrawable shape;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No rv_ layout attributes are read, unlike the library; corners here are always half the
        // height, which the library does only with rv_isRadiusHalfHeight.
        shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        setBackground(shape);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (shape == null) {
            super.setBackgroundColor(color);
        } else {
            shape.setColor(color);
            if (getBackground() != shape) {
                setBackground(shape);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shape != null) {
            shape.setCornerRadius(h / 2f);
        }
    }
}
