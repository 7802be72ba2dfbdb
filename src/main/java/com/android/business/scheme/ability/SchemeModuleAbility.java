/*
 * Declares the scheme ability unit through an annotation that names its provider class. Both
 * lifecycle hooks have empty bodies. getInstance creates one shared instance lazily using
 * double-checked locking.
 */
package com.android.business.scheme.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.business.scheme.ability.SchemeModuleAbilityProvider")
public class SchemeModuleAbility implements UnitLifecycle {

    private String getDHServiceKey() {
        return SchemeModuleAbility.class.getName();
    }

    /**
     * volatile makes the double-checked locking in getInstance correct, because a thread that sees
     * a non-null value also sees a fully built object.
     */
    private static volatile SchemeModuleAbility instance;

    public static SchemeModuleAbility getInstance() {
        if (instance == null) {
            synchronized (SchemeModuleAbility.class) {
                if (instance == null) {
                    instance = new SchemeModuleAbility();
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
