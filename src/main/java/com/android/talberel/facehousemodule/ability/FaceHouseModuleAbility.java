/*
 * Declares the annotated ability unit, which names its provider class, keeps one lazily created
 * shared instance and has empty lifecycle callbacks.
 */
package com.android.talberel.facehousemodule.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.talberel.facehousemodule.ability.FaceHouseModuleAbilityProvider")
public class FaceHouseModuleAbility implements UnitLifecycle {
    /**
     * volatile so that a thread reading it outside the lock sees a fully built object.
     */
    private static volatile FaceHouseModuleAbility mInstance;

    private String getDHServiceKey() {
        return FaceHouseModuleAbility.class.getName();
    }

    public static FaceHouseModuleAbility getInstance() {
        if (null == mInstance) {
            synchronized(FaceHouseModuleAbility.class) {
                // Checked again under the lock because two threads can both pass the first null
                // test.
                if (null == mInstance) {
                    mInstance = new FaceHouseModuleAbility();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void initUnit(Context context, String entriesJson) {

    }

    @Override
    public void unInitUnit() {

    }

}
