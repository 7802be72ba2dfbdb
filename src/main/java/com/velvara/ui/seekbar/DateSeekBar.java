/*
 * Maps the seconds of one day to x positions around a fixed centre thumb, and uses that mapping
 * both to paint the bar and to turn finger movement into a new progress. progress, scale and the
 * view width together decide secondsPerPixel, which onDraw, xOf and onTouchEvent all share. A
 * change to any of them therefore moves every drawn element and changes the drag speed at once. A
 * touch runs down, move, then up or cancel: down records the starting point, move updates progress
 * and the shaded range, and up reports the result to the listener. Epoch seconds are formed by
 * adding progress to the start date.
 */
package com.velvara.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A one-day time line: the day scrolls under a fixed centre thumb, record segments are filled and
 * the time under the thumb is written in the date band at the top. Progress is in seconds counted
 * from the start date; a scale of 1 shows the whole day across the view. Dragging seeks; while
 * the shader shows, a drag selects the range that passes under the thumb instead.
 */
public class DateSeekBar extends View {
    /**
     * Seconds in a day, 86400; progress is kept below it.
     */
    private static final int DAY_SECONDS = 24 * 60 * 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Date startDate = new Date();
    private float progress;
    private float scale = 1.0f;
    private int viewId;
    private int winIndex;
    private boolean sendShaderEnable;
    private boolean showShader;
    private boolean seekBarEnabled = true;
    private float rangeMin, rangeMax;
    /**
     * pressProgress is the progress at touch-down, which a shaded range is anchored to. lastX is
     * the previous touch x, so each move shifts the bar by the finger's last step rather than its
     * total travel.
     */
    private float pressProgress, lastX;
    /**
     * Segments are in seconds from the start date, like progress. setClipRects turns null into an
     * empty list, so the drawing and touch code need no null check.
     */
    private List<? extends TimeSegment> clipRects = new ArrayList<>();
    private OnSeekBarChangeListener listener;

    private int backGroundColor = Color.DKGRAY, backGroundMarginColor = Color.BLACK;
    private int fillColor = Color.GREEN, fillBgColor = Color.GRAY, fillGroundMarginColor = Color.TRANSPARENT;
    private int shaderFillGroundMarginColor = 0x66000000;
    private int scaleTextColor = Color.WHITE, dateTextColor = Color.WHITE, thumbColor = Color.RED;
    private float scaleTextSize, dateTextSize, dateMarginSize;

    public DateSeekBar(Context context) {
        super(context);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        scaleTextSize = 10 * sp;
        dateTextSize = 14 * sp;
        dateMarginSize = 20 * sp;
    }

    /**
     * A record segment, in seconds from the start date.
     */
    public static class TimeSegment {
        public long startTime;
        public long endTime;

        public TimeSegment(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * Every callback carries the window index set by setWinIndex.
     */
    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(DateSeekBar seekBar, float progress, float lastRectProgrss, int id);

        /** A drag ended before the first segment. */
        void onFirstRectReached(DateSeekBar seekBar, float progress, float firstRectProgrss, int id);

        /** A range was drawn with the shader shown: where the drag began and where it ended. */
        void onPressReleased(DateSeekBar seekBar, float pressProgress, float releasePressProgress, int id);

        /** A seek drag ended; progress is the time under the thumb in epoch seconds. */
        void onStopTrackingTouch(DateSeekBar seekBar, long progress, int id);

        /** Any drag ended; carries the bar's scale. */
        void onProgressStopped(DateSeekBar seekBar, float progress, int id);

        void onProgressChanged(DateSeekBar seekBar, String time, float pos, int id);

        /** The selected range in epoch seconds. */
        void onRangeChanged(DateSeekBar seekBar, long startTime, long endTime, int id);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Seconds covered by one pixel: the day spread over the width times scale. For a 1440 px view
     * this is 60 at scale 1 and 15 at scale 4. The width is held at 1 or more so the division
     * stays finite before the first layout.
     */
    private float secondsPerPixel() {
        return DAY_SECONDS / (Math.max(getWidth(), 1) * scale);
    }

    /**
     * Puts progress at the horizontal centre and every other time at its distance from it in
     * pixels. With progress 3600, 60 s per pixel and a 1440 px view, 7200 s lands at 720 + 60 =
     * 780.
     */
    private float xOf(float seconds) {
        return getWidth() / 2f + (seconds - progress) / secondsPerPixel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(backGroundColor);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(backGroundMarginColor);
        // The date band across the top, dateMarginSize high; everything below it is the track.
        canvas.drawRect(0, 0, w, dateMarginSize, paint);
        paint.setColor(fillBgColor);
        // The day's extent, clipped to the view, so the areas before the day starts and after it
        // ends keep the plain background when scrolled near the ends.
        canvas.drawRect(Math.max(0, xOf(0)), dateMarginSize, Math.min(w, xOf(DAY_SECONDS)), h, paint);
        paint.setColor(fillColor);
        for (TimeSegment rect : clipRects) {
            // Segments are not clipped here; the canvas drops whatever falls outside the view.
            canvas.drawRect(xOf(rect.startTime), dateMarginSize, xOf(rect.endTime), h, paint);
        }
        paint.setColor(fillGroundMarginColor);
        canvas.drawRect(0, dateMarginSize - 1, w, dateMarginSize + 1, paint);
        if (showShader) {
            paint.setColor(shaderFillGroundMarginColor);
            // The shaded range follows rangeMin and rangeMax, which a drag updates while the
            // shader shows.
            canvas.drawRect(xOf(rangeMin), dateMarginSize, xOf(rangeMax), h, paint);
        }
        paint.setTextSize(scaleTextSize);
        paint.setColor(scaleTextColor);
        int step = 1;
        // Doubles the label step in hours until neighbouring labels are at least one and a half
        // label widths apart. At 60 s per pixel an hour is 60 px; with a 30 px wide label the
        // threshold is 45, so every hour is labelled.
        while (step < 24 && 3600 * step / secondsPerPixel() < paint.measureText("00:00") * 1.5f) {
            step *= 2;
        }
        for (int hour = 0; hour <= 24; hour += step) {
            canvas.drawText(String.format("%02d:00", hour), xOf(hour * 3600), h - 4, paint);
        }
        paint.setColor(thumbColor);
        // The thumb: a 2 px line at the horizontal centre, where progress always sits.
        canvas.drawRect(w / 2f - 1, dateMarginSize, w / 2f + 1, h, paint);
        paint.setTextSize(dateTextSize);
        paint.setColor(dateTextColor);
        String time = formatTime(progress);
        // The current time is centred in the date band, just above its lower edge.
        canvas.drawText(time, (w - paint.measureText(time)) / 2, dateMarginSize - 4, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the touch is left to the views behind it.
        if (!seekBarEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                pressProgress = progress;
                // End of the last segment in the list, or 0 when there are none, passed to the
                // listener at the start of the drag.
                float lastRect = clipRects.isEmpty() ? 0 : clipRects.get(clipRects.size() - 1).endTime;
                if (listener != null) {
                    listener.onStartTrackingTouch(this, progress, lastRect, winIndex);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger right drags the day right, so progress falls: 10 px at 60 s
                // per pixel takes 600 s off. setProgress clamps the result to the day.
                setProgress(progress - (event.getX() - lastX) * secondsPerPixel());
                lastX = event.getX();
                if (showShader) {
                    // The range spans from where the drag began to the current progress, in either
                    // direction, so dragging back past the start swaps which end is which.
                    rangeMin = Math.min(pressProgress, progress);
                    rangeMax = Math.max(pressProgress, progress);
                }
                if (listener != null) {
                    listener.onProgressChanged(this, formatTime(progress), progress, winIndex);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Without a listener the gesture still counts as consumed, but nothing is
                // reported.
                if (listener == null) {
                    return true;
                }
                // The start date in epoch seconds; range ends and progress are added to it, each
                // truncated to whole seconds.
                long start = startDate.getTime() / 1000;
                if (showShader) {
                    // With the shader shown, a range is reported only if sending is enabled, and a
                    // seek is never reported in that mode.
                    if (sendShaderEnable) {
                        listener.onPressReleased(this, rangeMin, rangeMax, winIndex);
                        listener.onRangeChanged(this, start + (long) rangeMin, start + (long) rangeMax, winIndex);
                    }
                } else {
                    // Compares only with the first segment in the list, so this means the drag
                    // ended before all records only when the segments are kept in time order.
                    if (!clipRects.isEmpty() && progress < clipRects.get(0).startTime) {
                        listener.onFirstRectReached(this, progress, clipRects.get(0).startTime, winIndex);
                    }
                    listener.onStopTrackingTouch(this, getSeekTime(), winIndex);
                }
                // Sent after every drag in either mode; the value passed is the scale, not the
                // progress.
                listener.onProgressStopped(this, scale, winIndex);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private String formatTime(float seconds) {
        // Truncates the seconds, adds them to the start date and reads the clock fields in the
        // default time zone, so a start date at midnight yields the time of day.
        Date date = new Date(startDate.getTime() + (long) seconds * 1000);
        return String.format("%02d:%02d:%02d", date.getHours(), date.getMinutes(), date.getSeconds());
    }

    /**
     * The time under the thumb in epoch seconds.
     */
    public long getSeekTime() {
        return startDate.getTime() / 1000 + (long) progress;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to 0 through 86399, so neither a drag nor a caller can move the thumb off the
        // day.
        this.progress = Math.max(0, Math.min(DAY_SECONDS - 1, progress));
        invalidate();
    }

    public void setScale(float scale) {
        // Scales below 1 are raised to 1, so the view never shows more than one day.
        this.scale = Math.max(1.0f, scale);
        invalidate();
    }

    public void setClipRects(List<? extends TimeSegment> clipRects) {
        // null becomes an empty list. The given list is stored, not copied, so later changes to it
        // show on the next draw.
        this.clipRects = clipRects == null ? new ArrayList<TimeSegment>() : clipRects;
        invalidate();
    }

    /**
     * Bounds are in seconds from the start date; they are drawn only while the shader shows.
     */
    public void setRange(float min, float max) {
        rangeMin = min;
        rangeMax = max;
        invalidate();
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    public void setSendShaderEnable(boolean sendShaderEnable) {
        this.sendShaderEnable = sendShaderEnable;
    }

    public void setShowShader(boolean showShader) {
        this.showShader = showShader;
        // Turning the shader on or off collapses the range to the current progress, so a new
        // selection starts at the thumb.
        rangeMin = rangeMax = progress;
        invalidate();
    }

    public void setSeekBarEnabled(boolean enabled) {
        this.seekBarEnabled = enabled;
    }

    public void setShaderFillGroundMarginColor(int color) {
        shaderFillGroundMarginColor = color;
    }

    public void setFillGroundMarginColor(int color) {
        fillGroundMarginColor = color;
    }

    public void setBackGroundColor(int color) {
        backGroundColor = color;
    }

    public void setBackGroundMarginColor(int color) {
        backGroundMarginColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillBgColor(int color) {
        fillBgColor = color;
    }

    public void setScaleTextSize(int size) {
        // Sizes of zero or less are ignored and the current size is kept.
        if (size > 0) scaleTextSize = size;
    }

    public void setScaleTextColrt(int color) {
        scaleTextColor = color;
    }

    public void setDateTextSize(int size) {
        if (size > 0) dateTextSize = size;
    }

    public void setDateTextColor(int color) {
        dateTextColor = color;
    }

    public void setThumbColor(int color) {
        thumbColor = color;
    }

    public void setmDateMarginSize(int size) {
        // Also ignores sizes of zero or less. This sets the height of the date band, which moves
        // the top of the track and everything drawn below it.
        if (size > 0) dateMarginSize = size;
    }
}
