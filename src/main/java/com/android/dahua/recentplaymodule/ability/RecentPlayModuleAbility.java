/*
 * Ability class with a lazy singleton and empty init and uninit lifecycle hooks. The @AbilityUnit
 * annotation points it at the provider class whose methods the dispatcher exposes.
 */
package com.android.dahua.recentplaymodule.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

/**
 * @Description: Unit能力类
 *
 */
@AbilityUnit(provider = "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbilityProvider")
public class RecentPlayModuleAbility implements UnitLifecycle {

    private static volatile RecentPlayModuleAbility instance;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully constructed
     * instance.
     */
    public static RecentPlayModuleAbility getInstance() {
        if (instance == null) {
            synchronized (RecentPlayModuleAbility.class) {
                if (instance == null) {
                    instance = new RecentPlayModuleAbility();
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

    private String getDHServiceKey(){
        // Returns the same string that the unit's getAbilityKey returns.
        return RecentPlayModuleAbility.class.getName();
    }
}
