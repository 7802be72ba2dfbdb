/*
 * Draws a translucent disc that fills the view's smaller side, plus a blue knob that follows the
 * finger. Touch events drive everything. A press resets the remembered direction and signals
 * onStart. On each press or move, directionOf maps the finger's offset from the centre to a
 * direction. Release or cancel puts the knob back at the centre and signals onFinish.
 */
package com.android.dahua.dhplaymodule.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Joystick for PTZ: dragging the knob away from the centre reports one of eight directions, each
 * time the direction changes. Lifting the finger
 * returns the knob and reports onFinish.
 */
public class RockerView extends View {

    public enum CallBackMode {CALL_BACK_MODE_STATE_CHANGE}

    public enum DirectionMode {DIRECTION_8}

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void onRockerDirection(Direction direction);

        void onFinish();
    }

    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnShakeListener listener;
    private Direction lastDirection = Direction.DIRECTION_CENTER;
    /**
     * -1 on an axis means the knob is at rest, and onDraw then places it at the centre on that
     * axis.
     */
    private float knobX = -1, knobY = -1;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        areaPaint.setColor(Color.argb(96, 255, 255, 255));
        knobPaint.setColor(Color.rgb(0x2a, 0x8c, 0xe8));
    }

    public void setCallBackMode(CallBackMode mode) {
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the smaller side, so the disc fits the view: on a 200 x 300 view the disc has
        // radius 100 and the knob 33.3.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, areaPaint);
        canvas.drawCircle(knobX < 0 ? cx : knobX, knobY < 0 ? cy : knobY, r / 3, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset before the fall-through, so the first direction of a new press always
                // counts as a change and is reported at once.
                lastDirection = Direction.DIRECTION_CENTER;
                if (listener != null) listener.onStart();
                // fall through: a press away from the centre already points somewhere
            case MotionEvent.ACTION_MOVE:
                knobX = event.getX();
                knobY = event.getY();
                // The dead zone is a quarter of the disc radius: 25 px on a 200 px wide view.
                Direction direction = directionOf(knobX - cx, knobY - cy, Math.min(cx, cy) / 4);
                // Centre is never reported, and a direction is reported only when it differs from
                // the last one, so a drag within one sector gives a single callback. Passing
                // through the dead zone and back out into the same sector reports that sector
                // again, because lastDirection became centre in between.
                if (listener != null && direction != Direction.DIRECTION_CENTER && direction != lastDirection) {
                    listener.onRockerDirection(direction);
                }
                lastDirection = direction;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both coordinates go to -1, which onDraw reads as the resting position.
                knobX = knobY = -1;
                lastDirection = Direction.DIRECTION_CENTER;
                if (listener != null) listener.onFinish();
                break;
            default:
                break;
        }
        // Redraws on every event, including those the switch ignores.
        invalidate();
        // Returning true, including for the first press, keeps the rest of the gesture's events
        // coming to this view.
        return true;
    }

    /** Eight 45 degree sectors around the centre; within deadZone of it there is no direction. */
    static Direction directionOf(float dx, float dy, float deadZone) {
        if (Math.hypot(dx, dy) < deadZone) return Direction.DIRECTION_CENTER;
        // dy is negated because screen y grows downward, so a finger above the centre gives a
        // positive angle: dx 0 with dy -10 gives 90 degrees.
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        // atan2 returns -180 to 180 degrees; adding 360 to negatives puts the angle in 0 to 360.
        if (angle < 0) angle += 360;
        // Adding 22.5 centres each 45 degree sector on its direction. 90 gives 112.5 / 45 = 2,
        // which is UP. 337.4 gives 359.9 / 45, truncated to 7, which is DOWN_RIGHT. From 337.5 the
        // modulo wraps the value back to sector 0, which is RIGHT.
        int sector = (int) (((angle + 22.5) % 360) / 45);
        // Ordered counter-clockwise from the right, matching rising sector numbers.
        Direction[] bySector = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT, Direction.DIRECTION_UP,
                Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN_LEFT,
                Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT};
        return bySector[sector];
    }
}
