// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.common;

/** Stream kinds; the SDK takes the int value. */
public enum StreamTypeSet {
    eMain(1);

    private final int value;

    StreamTypeSet(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
