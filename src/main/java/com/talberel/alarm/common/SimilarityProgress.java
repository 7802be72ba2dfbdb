/*
 * Draws a ring arc for a similarity score out of 100, starting at the top and sweeping clockwise,
 * in one of three colors chosen by score band. Colors and ring width come from XML attributes,
 * with color resources as fallbacks. onMeasure derives the radius that onDraw uses for the arc's
 * bounds. setProgress recolors the shared paint and requests a redraw.
 */
package com.talberel.alarm.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talberel.alarm.R;

public class SimilarityProgress extends View {

    int progress;
    /**
     * Set in onMeasure so the stroke, which is centered on the arc's bounds, fits inside the
     * smaller side.
     */
    int radius;
    int highColor;
    int mediumColor;
    int lowColor;
    float ringWidth;
    Paint paint;
    RectF rect;

    public SimilarityProgress(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SimilarityProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SimilarityProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            highColor = ContextCompat.getColor(context, R.color.C_T4);
            mediumColor = ContextCompat.getColor(context, R.color.C_T5);
            lowColor = ContextCompat.getColor(context, R.color.C_T3);
            // Without attributes the width is a raw 10 pixels; with attributes, getDimension
            // converts the declared dimension to pixels.
            ringWidth = 10;
            initPaint();
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimilarityProgress);
        highColor = typedArray.getColor(R.styleable.SimilarityProgress_highColor, ContextCompat.getColor(context,R.color.C_T4));
        mediumColor = typedArray.getColor(R.styleable.SimilarityProgress_mediumColor,ContextCompat.getColor(context,R.color.C_T5));
        lowColor = typedArray.getColor(R.styleable.SimilarityProgress_lowColor, ContextCompat.getColor(context,R.color.C_T3));
        ringWidth = typedArray.getDimension(R.styleable.SimilarityProgress_ringWidth, 10);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(highColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke so the stroke is not clipped at the top and
        // left. Example: an 80x80 view with ringWidth 10 and radius 35 gets bounds from 5 to 75.
        rect.right = radius * 2 + ringWidth / 2;
        rect.left = ringWidth / 2;
        rect.top = ringWidth / 2;
        rect.bottom = radius * 2 + ringWidth / 2;
        // -90 degrees is twelve o'clock. A progress of 25 becomes a 90-degree sweep, and 100 a
        // full circle.
        float angle = (progress / 100f) * 360;
        canvas.drawArc(rect, -90, angle, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        // Takes the integer half of the smaller side minus half the stroke, floored at 0. Example:
        // exactly 100x80 with ringWidth 10 gives 40 - 5 = 35.
        radius = (int) (Math.min(width, height) / 2 - ringWidth / 2);
        radius = radius < 0 ? 0 : radius;
        setMeasuredDimension(width, height);
    }

    public int measureSize(int size) {
        int result = 0;
        int mode = MeasureSpec.getMode(size);
        int specSize = MeasureSpec.getSize(size);
        switch (mode) {
            // Any size the parent does not fix falls back to 50 pixels, whatever the AT_MOST
            // limit.
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = 50;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    public void setProgress(int progress) {
        // Bands: above 80 is high, below 50 is low, and 50 through 80 is medium. For example, 80
        // is medium and 81 is high.
        if (progress > 80){
            paint.setColor(highColor);
        }else if (progress< 50){
            paint.setColor(lowColor);
        }else {
            paint.setColor(mediumColor);
        }

        this.progress = progress;
        invalidate();
    }
}
