/*
 * Draws a full grey ring, then an arc over it in the progress colour, then the percentage text.
 * All of these are sized from the smaller side of the view on every draw. Every setter stores its
 * value and invalidates, so a change shows on the next draw.
 */
package com.velvara.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise to progress (0..100), with the percentage written in its middle.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int roundProgressColor = Color.rgb(0x1A, 0x8C, 0xFF);
    private int textColor = Color.rgb(0x1A, 0x8C, 0xFF);
    private float textSize;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Held to 0 through 100; out-of-range values are clamped, not rejected.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    public void setRoundProgressColor(int color) {
        roundProgressColor = color;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, and the radius leaves a full stroke of
        // margin, so the half of the stroke that lies outside the path stays inside the view. A
        // 200 by 100 view gives a 10 px stroke and a 40 px radius around (100, 50).
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(roundProgressColor);
        // Starts at -90 degrees, the top, and sweeps clockwise 3.6 degrees per percent, so 25
        // gives a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifts the baseline by half of ascent plus descent, so the middle of the text sits on
        // the ring's centre.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
