// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.fisheye;

/** How a fish-eye camera is mounted; the SDK takes the int value. */
public enum FishEyeMountMode {
    FISHEYEMOUNT_MODE_CEIL(1), FISHEYEMOUNT_MODE_WALL(2), FISHEYEMOUNT_MODE_FLOOR(3);

    private final int value;

    FishEyeMountMode(int value) {
        this.value = value;
    }

    public static int getValue(FishEyeMountMode mode) {
        return mode.value;
    }

    /** Row of a mount value in per-mount tables: ceil 0, wall 1, floor 2. */
    public static int getIndex(int value) {
        return value - 1;
    }
}
