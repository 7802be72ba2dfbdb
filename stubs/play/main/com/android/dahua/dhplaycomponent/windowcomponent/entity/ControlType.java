// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum ControlType {
    Control_Open, Control_Reflash
}
