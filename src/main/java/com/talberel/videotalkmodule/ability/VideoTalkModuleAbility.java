/*
 * Lifecycle holder for the module's ability unit. The annotation names
 * VideoTalkModuleAbilityProvider as the class whose methods are exposed, and both lifecycle hooks
 * are empty.
 */
package com.talberel.videotalkmodule.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

/**
 * 定义与其他模块组件交互的方法
 */
@AbilityUnit(provider = "com.talberel.videotalkmodule.ability.VideoTalkModuleAbilityProvider")
public class VideoTalkModuleAbility implements UnitLifecycle{
    private String getDHServiceKey(){
        return VideoTalkModuleAbility.class.getName();
    }
    /**
     * volatile together with the double check in getInstance makes the first creation happen once
     * and be visible to all threads.
     */
    private static volatile VideoTalkModuleAbility instance;

    public static VideoTalkModuleAbility getInstance(){
        if (instance == null) {
            synchronized (VideoTalkModuleAbility.class) {
                if (instance == null) {
                    instance = new VideoTalkModuleAbility();
                }
            }
        }
        return instance;
    }

    @Override
    public void initUnit(Context context, String entriesJson) {

    }

    @Override
    public void unInitUnit() {

    }
}
