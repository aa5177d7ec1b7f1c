/*
 * Draws a horizontal progress track with a filled portion, and above the end of that portion a
 * small box showing the rounded percent with a downward triangle pointing at the track. Sizes are
 * converted from dp and sp once in the constructors, and the paints are built from them.
 * setProgress turns a percent into pixel positions using the last measured width and then requests
 * a redraw. onDraw paints the track, the filled line, the box, the triangle and the text in that
 * order, so later parts cover earlier ones.
 */
package com.evritro.distribution.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evritro.distribution.utils.common.ThemeColors;

import java.text.DecimalFormat;

/**
 * 带百分比文本的水平进度条
 */

public class HorizontalProgressBar extends View {

    /**
     * These values are kept between measure passes; the width changes only when the parent gives
     * an exact size.
     */
    private int measuredWidth;
    private int measuredHeight;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private Paint dotPaint;

    private int duration = 500;
    private int delay = 500;

    /**
     * Progress in percent, which is divided by 100 to scale the measured width.
     */
    private float percent;
    private float progressWidth;
    /**
     * Left edge of the value box, chosen so that the box is centred on the end of the filled line.
     */
    private float offsetX;
    /**
     * 线条的宽度
     */
    private int strokeWidth;
    private int barHeight;
    private int thumbWidth;
    /**
     * 默认的view的高度
     */
    private int defaultHeight;
    /**
     * 线条的宽度
     */
    private int lineWidth;
    /**
     * 箭头的大小
     */
    private int arrowSize;
    private int lineOffset;
    /**
     * textSize = 10sp , 以像素为单位
     */
    private int textSize;
    /**
     * 2dp , 以像素为单位
     */
    private int spacing;
    /**
     * This text is shown until progress is first set.
     */
    private String valueText = "0";
    private int trackColor = 0xffe1e5e8;
    private ValueAnimator animator;
    private Path arrowPath = new Path();
    private RectF thumbRect = new RectF();
    private Rect textBounds = new Rect();

    public HorizontalProgressBar(Context context) {
        super(context);
        initDimensions();
        initPaints();
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
        initPaints();  //初始化各种画笔画笔
    }

    /**
     * The pattern has no fraction digits and no grouping, so the int is printed as plain digits.
     */
    public static String formatValue(int value) {
        DecimalFormat format = new DecimalFormat("0");
        return format.format(value);
    }

    /**
     * The cast truncates toward zero, so 39.9 percent is shown as 39.
     */
    public static int toInt(double v) {
        return (int) v;
    }

    private int measureWidth(int mode, int size) {
        switch (mode) {
            //xml中使用了 wrap_content
            case MeasureSpec.AT_MOST:
                // Wrap content and unspecified keep the previous width, which is zero until an
                // exact pass has run.
                break;
            //xml中使用了 fill_content或者数值
            case MeasureSpec.EXACTLY:
                measuredWidth = size;
                break;
            //xml中没用使用，则大小也没指定
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                break;
        }
        return measuredWidth;
    }

    private int measureHeight(int mode, int size) {
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Without an exact height the view uses defaultHeight, the sum of the box, the
                // line gap, the triangle and the stroke.
                measuredHeight = defaultHeight;
                break;
            //xml中使用了 fill_content或者数值
            case MeasureSpec.EXACTLY:
                measuredHeight = size;
                break;
            default:
                break;
        }
        return measuredHeight;
    }

    private void initTextPaint() {
        //ANTI_ALIAS_FLAG:抗锯齿
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    private void drawArrow(Canvas canvas) {
        //moveTo将画笔移到指定的坐标位，默认是0，0位
        /**
         *
         * 三角形的三个点：
         *         A     C
         *
         *            B
         */
        arrowPath.moveTo(thumbWidth / 2 - arrowSize + offsetX, barHeight);//点A
        arrowPath.lineTo(thumbWidth / 2 + offsetX, barHeight + arrowSize);//点B
        arrowPath.lineTo(thumbWidth / 2 + arrowSize + offsetX, barHeight);//点C
        canvas.drawPath(arrowPath, dotPaint);
        //重置path
        arrowPath.reset();
    }

    /**
     * 画文字
     */
    private void drawValueText(Canvas canvas, String valueText) {
        // The text bounds match the value box, so the text is centred inside the box.
        textBounds.left = (int) offsetX;
        textBounds.top = 0;
        textBounds.right = (int) (thumbWidth + offsetX);
        textBounds.bottom = barHeight;

        //获取paint的属性
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Subtracting the font metric top and bottom and halving the result centres the glyphs
        // vertically. For example, a box from 0 to 30 with metrics top -20 and bottom 6 gives (30
        // - 6 + 20) / 2 = 22.
        int baseline = (textBounds.bottom + textBounds.top // 将textBounds的矩形分成上下两个，取中间的竖线
                - fontMetricsInt.bottom - fontMetricsInt.top) / 2; //取竖线的中点

        //绘制文字的baseline
        //textBounds.centerX---取矩形的中点
        canvas.drawText(valueText + "%", textBounds.centerX(), baseline, textPaint);
    }


    /**
     * 初始化一些变量的尺寸
     */
    private void initDimensions() {
        // These values depend on display metrics and must be set before initPaints reads
        // strokeWidth and textSize.
        strokeWidth = dpToPx(4);
        barHeight = dpToPx(15);
        thumbWidth = dpToPx(30);
        lineWidth = dpToPx(1);
        arrowSize = dpToPx(3);
        spacing = dpToPx(2);
        textSize = spToPx(10);
        lineOffset = dpToPx(8);
        //根据上面的参数，确定整体View的高度
        defaultHeight = barHeight + lineWidth + arrowSize + strokeWidth + lineOffset;
    }

    /**
     * 初始化整个画笔
     */
    private void initPaints() {
        //提供样式设置
        trackPaint = createPaint(strokeWidth, trackColor, Paint.Style.STROKE);
        // The filled line and the box share the theme primary colour, and dotPaint uses fill style
        // so the box and the triangle are solid.
        progressPaint = createPaint(strokeWidth, ThemeColors.PRIMARY_COLOR, Paint.Style.STROKE);
        dotPaint = createPaint(lineWidth, ThemeColors.PRIMARY_COLOR, Paint.Style.FILL);
        initTextPaint();
    }

    private void updateThumbRect(Canvas canvas) {
        // The rectangle is rebuilt on every draw from offsetX, so the box moves with the latest
        // progress.
        thumbRect.set(offsetX, 0, thumbWidth + offsetX, barHeight);
        canvas.drawRect(thumbRect, dotPaint);
    }

    public HorizontalProgressBar setProgress(float progressPercent) {
        this.percent = progressPercent;
        // For example, a measured width of 300 and a percent of 40 give progressWidth 120, and
        // offsetX is 120 minus half of thumbWidth. Before the first measure the width is zero, so
        // everything sits at the left.
        progressWidth = measuredWidth * percent / 100;
        offsetX = progressWidth - thumbWidth / 2f;
        valueText = formatValue(toInt(percent));
        //中断刷新，再次设置后重绘制
        //invalidate函数在主线程中调用，postInvalidate在子线程中调用。
        // 都能实现重绘功能
        invalidate();
        // Returns this so that calls can be chained.
        return this;
    }

    /**
     * 执行动画
     */
    public void playAnimation() {
        // Starts the animator only if one exists and is neither running nor started.
        if (animator != null && !animator.isRunning() && !animator.isStarted()) {
            animator.start();
        }
    }


    /**
     * 将dp值转化为像素值
     */
    protected int dpToPx(int dp) {
        //TypedValue.COMPLEX_UNIT_DIP:将值转为Density
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both lines sit lineOffset below the box. The track spans to the full width, and the
        // progress line ends at progressWidth, so it covers the track from the left.
        canvas.drawLine(getPaddingLeft(), barHeight + lineOffset, getWidth(), barHeight + lineOffset, trackPaint); //底层水平线的画
        canvas.drawLine(getPaddingLeft(), barHeight + lineOffset, progressWidth, barHeight + lineOffset, progressPaint); //子项网上掩盖
        drawProgress(canvas);
        drawValueText(canvas, valueText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Both helpers also store the sizes they return, and setProgress later reads the stored
        // width.
        setMeasuredDimension(measureWidth(widthMode, widthSize), measureHeight(heightMode, heightSize));
    }


    private Paint createPaint(int width, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Round caps extend stroked lines by half the stroke width past their end points.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    /**
     * 画进度条的accessory
     */
    private void drawProgress(Canvas canvas) {
        // The box is drawn before the triangle, and both use dotPaint.
        updateThumbRect(canvas);
        drawArrow(canvas);
    }


}
