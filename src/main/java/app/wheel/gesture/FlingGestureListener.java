/*
 * Gesture listener for a WheelView that reacts only to flings: it passes the vertical velocity to
 * scrollBy and returns true to mark the fling consumed.
 */
package app.wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velvara.ui.wheelview.view.WheelView;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final WheelView wheelView;

    public FlingGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
