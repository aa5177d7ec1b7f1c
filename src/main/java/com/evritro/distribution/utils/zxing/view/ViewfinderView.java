/*
 * Drawn over the camera preview on each draw. It asks the camera manager for the framing rectangle
 * and paints a translucent mask outside it, eight bars forming its corners, and a thin scan line.
 * Nothing is drawn until a camera manager is set and it returns a frame. The line's position lives
 * in laserTop between draws. Each draw moves it one step and schedules a redraw of the frame area
 * after 20 ms, so the line keeps moving as long as a frame is returned.
 */
package com.evritro.distribution.utils.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evritro.distribution.utils.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the framing square, marks its corners
 * and runs a scan line down through it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    /**
     * Alpha 0x60 of 0xFF over black, about 38% opaque.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF2B9AF3;
    private static final int LASER_COLOR = 0xFF2B9AF3;
    /**
     * Raw pixels per redraw, not scaled by density; at one step per 20 ms this is about 250 px per
     * second.
     */
    private static final int LASER_STEP = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private CameraManager cameraManager;
    /**
     * -1 is above any frame top of zero or more, so the next draw starts the line at the top of
     * the frame.
     */
    private int laserTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Draws the viewfinder afresh, e.g. when a new scan starts.
     */
    public void drawViewfinder() {
        // Resetting makes the next draw start the line again at the top of the frame.
        laserTop = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        // Four non-overlapping rectangles: full-width bands above and below the frame, and strips
        // left and right of it. The shade is even because no area is painted twice.
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Converts dp to pixels; at density 3 the corner bars are 60 px long and 12 px thick.
        int cornerLength = (int) (20 * density);
        int cornerWidth = (int) (4 * density);
        paint.setColor(CORNER_COLOR);
        // Each corner is one horizontal and one vertical bar meeting at the frame's corner.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // Example: with top 200, bottom 800 and cornerWidth 12, the line moves 200, 205, … 785,
        // 790. At 790 ≥ 788 the next draw puts it back at 200.
        if (laserTop < frame.top || laserTop >= frame.bottom - cornerWidth) {
            laserTop = frame.top;
        } else {
            laserTop += LASER_STEP;
        }
        paint.setColor(LASER_COLOR);
        // The line is inset by cornerWidth on each side so it stays between the corner bars, and
        // it is 2 dp tall.
        canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth, laserTop + 2 * density, paint);

        // Only the frame area is invalidated, so each repaint is clipped to it; the mask and
        // corners outside are left as drawn.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
