/*
 * Lifecycle holder for the alarm ability; its annotation names VideoAlarmComponentAbilityProvider
 * as the provider. It offers a lazily created singleton, while the AUImpl adapter builds its own
 * separate instance with new. Its init and uninit callbacks do nothing.
 */
package com.talberel.videoalarmcomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityProvider")
public class VideoAlarmComponentAbility implements UnitLifecycle {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile VideoAlarmComponentAbility instance;

    public static VideoAlarmComponentAbility getInstance() {
        if (instance == null) {
            synchronized (VideoAlarmComponentAbility.class) {
                if (instance == null) {
                    instance = new VideoAlarmComponentAbility();
                }
            }
        }
        return instance;
    }

    private String getDHServiceKey() {
        return VideoAlarmComponentAbility.class.getName();
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
    }


    @Override
    public void unInitUnit() {

    }
}
