// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.common;

public enum PtzDirection {
    deFault, up, down, left, right, leftUp, leftDown, rightUp, rightDown, zoomin, zoomout
}
