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
        VideoTalkModuleManager.Companion.getInstance().connectSCS(context, port);
    }

    @RegMethod
    public void setVideoTalkOfflineSubscribeStatus(boolean status) {
        // A BusinessException is only printed, so the caller sees no failure.
        try {
            VideoTalkManagerImpl.getInstance().setOfflineSubscribeStatus(status);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    @RegMethod
    public boolean getVideoTalkOfflineSubscribeStatus() {
        // false is returned both when unsubscribed and when the query fails; the caller cannot
        // tell them apart.
        try {
            return VideoTalkManagerImpl.getInstance().getOfflineSubscribeStatus();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
