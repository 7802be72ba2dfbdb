/*
 * Declares the push module's ability unit, tied by annotation to a provider class, with a lazily
 * created singleton. Both lifecycle hooks are empty, so init and uninit calls forwarded by the
 * unit wrapper do nothing.
 */
package com.talberel.dhpush.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.talberel.dhpush.ability.DHPushModuleAbilityProvider")
public class DHPushModuleAbility implements UnitLifecycle {
    
    /**
     * volatile is needed by the double-checked locking below so another thread never reads a
     * reference to a partly built instance.
     */
    private static volatile DHPushModuleAbility instance = null;

    private String getDHServiceKey() {
        return DHPushModuleAbility.class.getName();
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static DHPushModuleAbility getInstance() {
        if (instance == null) {
            synchronized (DHPushModuleAbility.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new DHPushModuleAbility();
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
