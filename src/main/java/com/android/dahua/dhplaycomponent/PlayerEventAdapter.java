/*
 * Base listener for player events. Every hook except onTypedEvent is an empty default, so
 * subclasses override only what they need; onTypedEvent throws a NullPointerException via throw
 * null and must be overridden.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatus;

public class PlayerEventAdapter {
    public void onIntEvent(int stateIndex, int av) {
    }

    public void onIntTripleEvent(int winIndex, int height, int width) {
    }

    public void onBufferEvent(int error, byte[] dataBuffer, int dataLen) {
    }

    public void onStringEvent(int index, String filePac) {
    }

    public void onLongRangeChanged(int play, long maxValue, long minValue) {
    }

    public void onLongEvent(int end, long totalTime) {
    }

    public void onLongRangeEvent(int fileCount, long startTime, long endTime) {
    }

    public void onTypedEvent(int index, PlayStatus status, int code) {
        throw null;
    }

    public void onNamedEvent(int index, String file) {
    }
}
