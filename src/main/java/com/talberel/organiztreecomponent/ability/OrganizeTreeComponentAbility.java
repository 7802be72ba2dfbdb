/*
 * Lifecycle class for the ability, reachable through a lazily created singleton; its init and
 * uninit hooks do nothing.
 */
package com.talberel.organiztreecomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityProvider")
public class OrganizeTreeComponentAbility implements UnitLifecycle {

    private String getDHServiceKey() {
        return OrganizeTreeComponentAbility.class.getName();
    }
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance, so
     * threads racing on first use create it only once.
     */
    private static volatile OrganizeTreeComponentAbility instance;

    public static OrganizeTreeComponentAbility getInstance() {
        if (instance == null) {
            synchronized (OrganizeTreeComponentAbility.class) {
                if (instance == null) {
                    instance = new OrganizeTreeComponentAbility();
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
