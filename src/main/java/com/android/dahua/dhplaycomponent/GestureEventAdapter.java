/*
 * Base listener for play-window gestures. The drag, fling, scale, pinch, scroll, rotate-end,
 * double-tap, long-press and motion hooks are empty defaults. The other hooks throw a
 * NullPointerException via throw null, so a subclass that can receive those events must override
 * them.
 */
package com.android.dahua.dhplaycomponent;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

public class GestureEventAdapter {
    public void onDrag(int index, float distanceX, float distanceY) {
    }

    public void onDragEnd(int widthView, float heightView, float scale) {
    }

    public void onRotateEnd(int mPlayIndex, float degree, float velocityY) {
    }

    public void onLongPress(int id) {
    }

    public void onFlingStart(int top, float right, float bottom) {
    }

    public void onDragBegin(int position, float x, float y) {
    }

    public void onControlType(int playIndex, ControlType makeType) {
        throw null;
    }

    public void onScale(int winIndex, float scale) {
    }

    public void onDoubleTap(int playIndex) {
    }

    public void onGestureStart(int pos) {
        throw null;
    }

    public void onIntPairGesture(int index, int flag) {
        throw null;
    }

    public void onIntTripleGesture(int channelId, int playId, int angle) {
        throw null;
    }

    public void onMotion(int index, MotionEvent cmd) {
    }

    /**
     * Unlike onRotateEnd, which is an empty default, this rotate hook throws unless overridden.
     */
    public void onRotate(int index, float width, float height) {
        throw null;
    }

    public void onFling(int filed, MotionEvent event, MotionEvent e2, float velocityX, float velocityY, Direction direction) {
    }

    public void onQuadGesture(int curCellNumber, int curPage, int preCellNumber, int prePage) {
        throw null;
    }

    public void onIntGesture(int index, int cmdType) {
        throw null;
    }

    /**
     * Has a boolean result but no default value; every call throws unless a subclass overrides it.
     */
    public boolean onTapConfirmed(int id, float x, float y) {
        throw null;
    }

    public void onGestureEnd(int type) {
        throw null;
    }

    public void onPinch(int left, float scaleFactor, float top) {
    }

    public void onScroll(int index, float stepValue, float angle) {
    }
}
