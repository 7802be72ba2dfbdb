/*
 * Lifecycle side of the ability unit, whose annotation names the provider class holding its
 * callable methods; it keeps a lazily created singleton, and its init and uninit hooks do nothing.
 */
package com.android.business.common.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(
        provider = "com.android.business.common.ability.CommonModuleAbilityProvider"
)
public class CommonModuleAbility implements UnitLifecycle {

    private static volatile CommonModuleAbility instance;
    /**
     * Double-checked locking on the volatile field yields one shared instance; the unit adapter
     * constructs its own instance with new instead.
     */
    public static CommonModuleAbility getInstance(){
        if (instance == null) {
            synchronized (CommonModuleAbility.class) {
                if (instance == null) {
                    instance = new CommonModuleAbility();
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
