/*
 * Ability unit whose initUnit and unInitUnit hooks do nothing; its annotation names the provider
 * class whose @RegMethod methods carry out the work. getInstance returns a shared instance created
 * on first use.
 */
package com.android.dahua.localfilemodule.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityProvider")
public class LocalFileComponentAbility implements UnitLifecycle {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object. The adapter class creates its own instance with new, separate from this one.
     */
    private static volatile LocalFileComponentAbility instance;


    private String getDHServiceKey(){
        return LocalFileComponentAbility.class.getName();
    }

    public static LocalFileComponentAbility getInstance() {
        if (instance == null) {
            synchronized (LocalFileComponentAbility.class) {
                if (instance == null) {
                    instance = new LocalFileComponentAbility();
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
