/*
 * Keeps one integer, totalScrollY, and turns it into both the drawn rows and the selected index by
 * counting item heights from initPosition. Touch moves change it directly, while settling and
 * flinging run as repeating tasks on a single-thread scheduler. Only one task is held in future at
 * a time, and each new one cancels the last. The executor is shut down on detach and replaced on
 * the next attach, and smoothScroll does nothing while it is shut down. Item height is twice the
 * text size, so the text size drives the scroll steps, the measured height and which row counts as
 * centred.
 */
package com.velvara.ui.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.adapter.WheelAdapter;
import app.wheel.gesture.FlingGestureListener;
import app.wheel.gesture.ItemSelectedListener;
import app.wheel.label.LabelProvider;
import app.wheel.scroll.FlingTask;
import app.wheel.scroll.ScrollHandler;
import app.wheel.scroll.SmoothScrollTask;

/**
 * A vertical wheel of text items. totalScrollY is the scroll from the item at initPosition; the
 * item nearest the centre line is the current one. Flings and settling run as timer tasks that
 * post to ScrollHandler.
 */
public class WheelView extends View {
    public enum Action {CLICK, FLING, DAGGLE}

    /**
     * Rows fully shown; the view is measured as this many item heights.
     */
    private static final int VISIBLE_ITEMS = 7;
    private final Handler handler = new ScrollHandler(this);
    private final GestureDetector gestureDetector;
    /**
     * Not final, because onAttachedToWindow replaces it after onDetachedFromWindow has shut it
     * down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private ItemSelectedListener listener;
    private boolean loop = true;
    private int totalScrollY;
    private int initPosition;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        centerPaint.setTextSize(size);
        requestLayout();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Cancels any running task and zeroes the scroll so that the given index sits at the centre.
     */
    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The item nearest the centre line: wrapped round when cyclic, else held to the ends.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // totalScrollY divided by the item height and rounded is how many items the wheel has
        // turned. With initPosition 2, an item height of 64 and a scroll of 100, 100/64 rounds to
        // 2, giving index 4. A cyclic wheel of 4 items wraps that to 0; a non-cyclic one holds it
        // at 3.
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        return loop ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getItemHeight() {
        // Twice the text size, so setTextSize also changes the scroll steps and the measured
        // height.
        return centerPaint.getTextSize() * 2f;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public boolean isLoop() {
        return loop;
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Settles on the nearest item. */
    public void smoothScroll(Action action) {
        cancelFuture();
        if (executor.isShutdown()) {
            return;
        }
        float itemHeight = getItemHeight();
        // Remainder of the scroll within one item, made non-negative: a scroll of -10 with 64 px
        // items gives 54.
        int offset = (int) (((totalScrollY % itemHeight) + itemHeight) % itemHeight);
        // Past half an item, the wheel finishes the step forward; otherwise it backs off. A
        // remainder of 54 becomes +10, and a remainder of 20 becomes -20.
        offset = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        // The task starts at once and repeats every 10 ms. cancelFuture stops it, and it is called
        // by the next task, a touch-down, setCurrentItem or detach.
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void scrollBy(float velocityY) {
        cancelFuture();
        // Replaces any running task with a fling task that repeats every 5 ms.
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        // shutdownNow stops the scheduler; onAttachedToWindow creates a new one if the view is
        // attached again.
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }

    public void onItemSelected() {
        if (listener != null) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (getItemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        // steps is the number of whole items scrolled, rounded down so that it is correct for
        // negative scrolls. shift is the leftover in [0, itemHeight), by which every row is moved
        // up.
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - steps * itemHeight;
        float centerY = getHeight() / 2f;
        // Four rows on each side of the centre, one more than half of VISIBLE_ITEMS, so a row
        // sliding in at an edge is drawn before it is fully visible.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = initPosition + steps + i;
            if (loop) {
                // Wraps negative indices too: -1 in a list of 5 becomes 4. A non-cyclic wheel
                // leaves blank space past either end.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            // Only the row within half an item of the centre line uses the centre paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : textPaint;
            // Shifts the baseline by half of ascent plus descent, so the text is vertically
            // centred on y.
            canvas.drawText(getLabel(adapter.getItem(index)), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    private String getLabel(Object item) {
        if (item instanceof LabelProvider) {
            return ((LabelProvider) item).getLabel();
        }
        return String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events that the gesture detector reports as handled skip the manual scrolling below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen y. Moving the finger up makes dy positive and brings later items
                // to the centre.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!loop) {
                    float itemHeight = getItemHeight();
                    // Without looping, the scroll is held so that the centre can reach the first
                    // and last items but go no further. With 5 items, initPosition 2 and 64 px
                    // items, that is between -128 and 128.
                    totalScrollY = (int) Math.max(-initPosition * itemHeight,
                            Math.min((getItemsCount() - 1 - initPosition) * itemHeight, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Any other action, including up and cancel, settles the wheel on the nearest
                // item.
                smoothScroll(Action.DAGGLE);
                break;
        }
        return true;
    }
}
