/*
 * Lets the user drag the layout's first child downward to dismiss it, while a designated scroll
 * target keeps its touches for as long as it can still scroll up. On touch down,
 * onInterceptTouchEvent records the child's top and height. Once the pointer moves down past the
 * touch slop, it hands the child to a ViewDragHelper, and onTouchEvent then feeds that helper.
 * DragCallback clamps the movement, decides on release whether to slide the child back or off, and
 * reports dismissal through SlideListener. computeScroll keeps the helper's settle animation
 * running frame by frame.
 */
package com.velvara.ui.bottomsheet;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A layout whose first child can be dragged downwards to close it.
 */

class ClosableSlidingLayout extends FrameLayout {

    /**
     * Receives the layout's dismissal; the layout holds one listener and skips notifying when it
     * is null.
     */
    interface SlideListener {
        /**
         * Called when the layout is dragged into a fully open state.
         */
        void onFullyOpened();

        /**
         * Called when the layout is dismissed.
         */
        void onDismissed();
    }

    /**
     * Drives the helper for the dragged child, using the sheetTop and sheetHeight snapshot taken
     * at touch down.
     */
    private class DragCallback extends ViewDragHelper.Callback {

        /**
         * Accepts any child the helper offers; the layout itself captures child 0 explicitly in
         * onInterceptTouchEvent.
         */
        @Override
        public boolean tryCaptureView(View view, int i) {
            return true;
        }

        /**
         * Keeps the child from rising above its position at touch down, so only downward drags
         * move it; with sheetTop 200, a proposed top of 150 becomes 200 and 260 stays 260.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(top, sheetTop);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Below Honeycomb the layout is invalidated by hand on each move so the offset child
            // is redrawn.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClosableSlidingLayout.this.invalidate();
            }
            // Fires once the child's top reaches sheetHeight, since for integers sheetHeight - top
            // < 1 means top >= sheetHeight; with sheetHeight 600, top 599 keeps dragging and 600
            // dismisses. The drag is cancelled before notifying, and the child is then asked to
            // settle at its current top.
            if (sheetHeight - top < 1 && ClosableSlidingLayout.this.listener != null) {
                dragHelper.cancel();
                ClosableSlidingLayout.this.listener.onDismissed();
                dragHelper.smoothSlideViewTo(changedView, 0, top);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fast downward fling closes regardless of position; yvel is in pixels per second,
            // as is minCloseVelocity.
            if (yvel > minCloseVelocity) {
                hideSheet(releasedChild, yvel);
            } else {
                // Slower releases close only at or past half the sheet's height below its start:
                // with sheetTop 100 and sheetHeight 600 the threshold is 400, so a top of 420
                // closes and 380 slides back to 100.
                if (
                        releasedChild.getTop() >= sheetTop + sheetHeight/2) {
                    hideSheet(releasedChild, yvel);
                } else {
                    dragHelper.smoothSlideViewTo(releasedChild, 0, sheetTop);
                    // Posting an invalidate starts the computeScroll loop that advances the slide.
                    ViewCompat.postInvalidateOnAnimation(ClosableSlidingLayout.this);
                }
            }
        }
    }

    /**
     * Package-visible view whose ability to scroll up decides whether this layout may intercept.
     */
    View scrollTarget;
    private SlideListener listener;
    private ViewDragHelper dragHelper;
    private final float minCloseVelocity;
    /**
     * When false, moves never capture the child and touch events are not passed to the helper.
     */
    boolean dragEnabled = true;
    /**
     * Pointer Y at touch down; dragDeltaY is the signed travel from it, positive for downward.
     */
    private float downY;
    private float dragDeltaY;
    /**
     * Child 0's height and top, taken afresh at each touch down and used for clamping and release
     * thresholds.
     */
    private int sheetHeight;
    private int sheetTop;
    /**
     * Set once a downward move passes the slop; intercept returns it, so the layout takes the
     * gesture only after this turns true.
     */
    private boolean isDragging;
    /**
     * Enables dismissal by an upward swipe past the touch slop when the pointer lifts.
     */
    private boolean closeEnabled = false;
    /**
     * Id of the pointer being tracked, or -1 after the gesture ends.
     */
    private int activePointerId;

    public ClosableSlidingLayout(Context context) {
        this(context, null);
    }

    public ClosableSlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ClosableSlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 0.8 scales the helper's touch slop by 1/0.8, so a drag needs about 25
        // percent more travel to start; the fling threshold below is 400 dp per second in pixels,
        // 800 at density 2.
        dragHelper = ViewDragHelper.create(this, 0.8f, new DragCallback());
        // Get the minimum velocity for a fling
        minCloseVelocity = 400 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void computeScroll() {
        // While the helper's settle animation is still moving the child, another frame is
        // requested so the slide continues until it stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);

        // Yields the gesture to the scroll target while it can still scroll up, so the sheet drags
        // only when the content is at its top; a disabled layout never intercepts.
        if(!isEnabled() || canChildScrollUp()) {
            return false;
        }

        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // Needs a first child; its height and top are frozen here for the whole gesture.
                sheetHeight = getChildAt(0).getHeight();
                sheetTop = getChildAt(0).getTop();
                activePointerId = ev.getPointerId(0);
                isDragging = false;
                final float initialDownY = getPointerY(ev, activePointerId);
                // -1 marks a pointer missing from the event, so the gesture is left alone.
                if (initialDownY == -1) {
                    return false;
                }
                downY = initialDownY;
                dragDeltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == -1) {
                    return false;
                }
                final float y = getPointerY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                // With downY 300 and a move to 320 the delta is 20; if that exceeds the slop and
                // no drag is running, child 0 is captured once.
                dragDeltaY = y - downY;
                if (dragEnabled && dragDeltaY > dragHelper.getTouchSlop() && !isDragging) {
                    isDragging = true;
                    dragHelper.captureChildView(getChildAt(0), 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resets tracking so a later move without a fresh down is ignored.
                activePointerId = -1;
                isDragging = false;
                // Negative dragDeltaY is upward travel; with closeEnabled, an upward swipe beyond
                // the slop dismisses the layout.
                if (closeEnabled && -dragDeltaY > dragHelper.getTouchSlop()) {
                    notifyDismissed(dragHelper.getCapturedView(), 0);
                }
                // Reached only while the layout has not taken the gesture; once intercept returned
                // true, the release goes to onTouchEvent and then to onViewReleased.
                dragHelper.cancel();
                return false;
        }
        // Lets the helper see every intercepted event, so its pointer state is current when
        // capture begins.
        dragHelper.shouldInterceptTouchEvent(ev);
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the target can still scroll, events fall back to FrameLayout's handling.
        if(!isEnabled() || canChildScrollUp()) {
            return super.onTouchEvent(event);
        }

        try {
            if (dragEnabled) {
                dragHelper.processTouchEvent(event);
            }
        } catch(Exception e) {
            // Errors thrown by the drag helper are ignored
        }
        // Consuming every event keeps the rest of the gesture coming to this layout.
        return true;
    }

    /**
     * Reports dismissal to the listener if one is set.
     */
    private void notifyDismissed(View closeView, float velocity) {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Children may not stop this layout from intercepting touch events
    }

    private boolean canChildScrollUp() {
        // Whether the scroll target can still scroll up; older platforms check the list position directly
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // For lists, scrolled means the first visible item is past position 0 or the first
            // child's top sits above the top padding; an empty list counts as not scrolled.
            if (scrollTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) scrollTarget;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return scrollTarget.getScrollY() > 0;
            }
        } else {
            // Direction -1 asks whether the view can scroll toward its top.
            return ViewCompat.canScrollVertically(scrollTarget, -1);
        }
    }

    private float getPointerY(MotionEvent event, int pointerId) {
        // Returns -1 when the pointer is no longer part of the event; callers treat that as
        // missing.
        final int pointerIndex = event.findPointerIndex(pointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return event.getY(pointerIndex);
    }

    private void hideSheet(View releasedChild, float yvel) {
        // Slides the child until its top reaches the sheet's original bottom; with sheetTop 100
        // and sheetHeight 600 it heads to 700, and onViewPositionChanged reports dismissal once
        // the top reaches 600.
        dragHelper.smoothSlideViewTo(releasedChild, 0, sheetTop + sheetHeight);
        ViewCompat.postInvalidateOnAnimation(ClosableSlidingLayout.this);
    }
}
