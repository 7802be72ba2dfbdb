/*
 * Ability unit tied to its provider by the annotation, with empty lifecycle callbacks, so init and
 * uninit do nothing. getInstance lazily builds a shared instance with double-checked locking on a
 * volatile field; GroupModuleAbility$$AUImpl creates its own with new instead.
 */
package com.android.business.group.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.business.group.ability.GroupModuleAbilityProvider")
public class GroupModuleAbility implements UnitLifecycle {

    private static volatile GroupModuleAbility instance;

    private String getDHServiceKey() {
        return GroupModuleAbility.class.getName();
    }

    public static GroupModuleAbility getInstance() {
        if (instance == null) {
            synchronized (GroupModuleAbility.class) {
                if (instance == null) {
                    instance = new GroupModuleAbility();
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
