/*
 * Toggles an Activity window between full screen and forced non-full screen. It also translates
 * the player component's PtzDirection into the matching ChannelInfo.PtzOperation.
 */
package com.android.dahua.dhplaymodule.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhplaycomponent.common.PtzDirection;

public class ScreenUtils2 {
    //退出全屏
    public static void exitFullScreen(Activity  activity){
        // Each of the two methods sets one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN and
        // clears the other, so after either call the window never holds both.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //进入全屏
    public static void enterFullScreen(Activity  activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public static ChannelInfo.PtzOperation toPtzOperation(PtzDirection ptzDirection){
        // null, or any direction not tested below, maps to stop. The ifs are independent, but at
        // most one can match because each tests a different constant.
        ChannelInfo.PtzOperation ptzOperation = ChannelInfo.PtzOperation.stop;
        if (ptzDirection == PtzDirection.up) {
            ptzOperation= ChannelInfo.PtzOperation.up;
        }
        if (ptzDirection == PtzDirection.down) {
            ptzOperation= ChannelInfo.PtzOperation.down;
        }
        if (ptzDirection == PtzDirection.left) {
            ptzOperation= ChannelInfo.PtzOperation.left;
        }
        if (ptzDirection == PtzDirection.right) {
            ptzOperation= ChannelInfo.PtzOperation.right;
        }
        if (ptzDirection == PtzDirection.leftUp) {
            ptzOperation= ChannelInfo.PtzOperation.leftUp;
        }
        if (ptzDirection == PtzDirection.leftDown) {
            ptzOperation= ChannelInfo.PtzOperation.leftDown;
        }
        if (ptzDirection == PtzDirection.rightUp) {
            ptzOperation= ChannelInfo.PtzOperation.rightUp;
        }
        if (ptzDirection == PtzDirection.rightDown) {
            ptzOperation= ChannelInfo.PtzOperation.rightDown;
        }
        return ptzOperation;
    }
}
