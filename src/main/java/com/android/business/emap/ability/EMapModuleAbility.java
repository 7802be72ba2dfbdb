/*
 * Serves as the lifecycle unit for the map ability, tied by its annotation to the provider whose
 * methods are exposed. Both lifecycle methods do nothing, and a lazily built shared instance is
 * offered as well.
 */
package com.android.business.emap.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.business.emap.ability.EMapModuleAbilityProvider")
public class EMapModuleAbility implements UnitLifecycle {

    private volatile static EMapModuleAbility instance;

    /**
     * Uses double-checked locking: the volatile field makes the instance built inside the lock
     * visible to readers outside it. The router wrapper uses new rather than this method.
     */
    public static EMapModuleAbility getInstance() {
        if (instance == null) {
            synchronized (EMapModuleAbility.class) {
                if (instance == null) {
                    instance = new EMapModuleAbility();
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
