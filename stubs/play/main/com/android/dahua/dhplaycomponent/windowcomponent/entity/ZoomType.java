// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum ZoomType {
    ZOOM_IN, ZOOM_OUT
}
