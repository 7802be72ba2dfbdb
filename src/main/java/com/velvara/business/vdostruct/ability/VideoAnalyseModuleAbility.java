/*
 * Lifecycle holder for the video analysis ability unit, whose annotation names
 * VideoAnalyseModuleAbilityProvider as the class supplying its methods; initUnit and unInitUnit do
 * nothing.
 */
package com.velvara.business.vdostruct.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.velvara.business.vdostruct.ability.VideoAnalyseModuleAbilityProvider")
public class VideoAnalyseModuleAbility implements UnitLifecycle {
    private static volatile VideoAnalyseModuleAbility instance;
    private String getDHServiceKey() {
        return VideoAnalyseModuleAbility.class.getName();
    }

    public static VideoAnalyseModuleAbility getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (null == instance) {
            synchronized (VideoAnalyseModuleAbility.class) {
                if (null == instance) {
                    instance = new VideoAnalyseModuleAbility();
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
