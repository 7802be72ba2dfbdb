/*
 * Ability unit class for this module: its lifecycle hooks do nothing, and it also offers a lazily
 * created shared instance.
 */
package com.android.business.pec.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

/**
 * Class description: 门禁对外-能力单元类
 */
@AbilityUnit(provider = "com.android.business.pec.ability.PecModuleAbilityProvider")
public class PecModuleAbility implements UnitLifecycle {
    private static volatile PecModuleAbility instance;

    public PecModuleAbility() { }

    @Override
    public void initUnit(Context context, String entriesJson) { }

    @Override
    public void unInitUnit() { }

    private String getDHServiceKey() {
        return PecModuleAbility.class.getName();
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built object, and the second check inside the lock stops two threads from both creating one.
     */
    public static PecModuleAbility getInstance() {
        if (instance == null) {
            synchronized (PecModuleAbility.class) {
                if (instance == null) {

                    instance = new PecModuleAbility();
                }
            }
        }
        return instance;
    }
}
