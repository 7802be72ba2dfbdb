/*
 * Lifecycle target for the record ability unit. initUnit and unInitUnit do nothing, and
 * getInstance provides one lazily created shared instance.
 */
package com.android.business.record.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.business.record.ability.RecordModuleAbilityProvider")
public class RecordModuleAbility implements UnitLifecycle {

    private String getDHServiceKey() {
        return RecordModuleAbility.class.getName();
    }

    @Override
    public void initUnit(Context context, String entriesJson) {

    }

    @Override
    public void unInitUnit() {

    }

    private static volatile RecordModuleAbility instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the second check under the lock stops two threads from each creating one.
     */
    public static RecordModuleAbility getInstance() {
        if (instance == null) {
            synchronized (RecordModuleAbility.class) {
                if (instance == null) {
                    instance = new RecordModuleAbility();
                }
            }
        }
        return instance;
    }
}
