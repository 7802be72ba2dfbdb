/*
 * Marks the device module as an ability unit whose methods come from DeviceModuleAbilityProvider,
 * and offers a lazily created process-wide instance. Its lifecycle hooks do nothing.
 */
package com.android.business.device.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.business.device.ability.DeviceModuleAbilityProvider")
public class DeviceModuleAbility implements UnitLifecycle  {

    private static volatile DeviceModuleAbility INSTANCE;

    /**
     * Double-checked locking; because INSTANCE is volatile, a thread that skips the lock still
     * sees a fully built object. The AUImpl class creates its own instance with new, which is
     * separate from this one.
     */
    public static DeviceModuleAbility getInstance() {
        if (INSTANCE == null ) {
            synchronized (DeviceModuleAbility.class) {
                if (INSTANCE == null ) {
                    INSTANCE = new DeviceModuleAbility();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void initUnit(Context context, String entriesJson) {

    }

    @Override
    public void unInitUnit() {

    }
}
