/*
 * Methods exposed through the ability framework. init, uninit and the two SCS connect calls go to
 * the VideoTalkModuleManager companion instance, while the offline-subscription pair goes to
 * VideoTalkManagerImpl. BusinessExceptions are printed and rethrown wrapped in RuntimeException,
 * so failures reach the dispatcher's caller.
 */
package com.talberel.videotalkmodule.ability;

import android.content.Context;

import com.android.business.exception.BusinessException;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.videotalkmodule.VideoTalkManagerImpl;
import com.talberel.videotalkmodule.manager.VideoTalkModuleManager;

public class VideoTalkModuleAbilityProvider {
    @RegMethod
    public void init() {
        VideoTalkModuleManager.Companion.getInstance().init();
    }

    @RegMethod
    public void uninit() {
        VideoTalkModuleManager.Companion.getInstance().uninit();
    }

    @RegMethod
    public void connectSCSWithoutPort(Context context) {
        VideoTalkModuleManager.Companion.getInstance().connectSCSWithoutPort(context);
    }

    @RegMethod
    public void connectSCS(Context context, int port) {
        // port is passed through as given, whereas connectSCSWithoutPort leaves the port to the
        // manager.
        VideoTalkModuleManager.Companion.getInstance().connectSCS(context, port);
    }

    @RegMethod
    public void setVideoTalkOfflineSubscribeStatus(boolean status) {
        // A BusinessException is passed on to the caller as an unchecked exception.
        try {
            VideoTalkManagerImpl.getInstance().setOfflineSubscribeStatus(status);
        } catch (BusinessException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @RegMethod
    public boolean getVideoTalkOfflineSubscribeStatus() {
        // A failed query is passed on to the caller as an unchecked exception, so false
        // means unsubscribed.
        try {
            return VideoTalkManagerImpl.getInstance().getOfflineSubscribeStatus();
        } catch (BusinessException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
