// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum Direction {
    Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down
}
