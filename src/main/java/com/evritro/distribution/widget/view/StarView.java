/*
 * Draws a 0-to-5 rating. setMark clamps the value and asks for a redraw. onDraw builds one path
 * holding five star outlines, paints it grey, then repaints the same path in the fill colour under
 * a clip as wide as the mark, so partial stars come only from that clip.
 */
package com.evritro.distribution.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evritro.distribution.utils.common.ThemeColors;

/**
 * Shows a rating of 0 to 5 as five stars in a row, filled from the left up to the mark, so 3.5
 * fills three and a half stars.
 */
public class StarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float mark;

    public StarView(Context context) {
        super(context);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMark(float mark) {
        // Out-of-range marks are clamped, so 7 draws five full stars and -1 draws none.
        this.mark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed size each star is 16dp square.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        // With density 2, a wrap-content view asks for 160 by 32 pixels.
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stars stay square and fit both ways: in a 200 by 30 view each star gets min(30, 40) = 30
        // pixels.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        star.reset();
        for (int i = 0; i < STAR_COUNT; i++) {
            addStar(star, i * size + size / 2, getHeight() / 2f, size / 2);
        }
        paint.setColor(ThemeColors.dividerGray);
        canvas.drawPath(star, paint);
        canvas.save();
        // With size 30 and mark 3.5, the clip ends at 105 pixels, halfway through the fourth star.
        canvas.clipRect(0, 0, size * mark, getHeight());
        paint.setColor(Color.parseColor("#ffb400"));
        canvas.drawPath(star, paint);
        canvas.restore();
    }

    private static void addStar(Path path, float cx, float cy, float radius) {
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, alternating outer and inner radius, starting straight
            // up because screen y grows downward.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
