/*
 * Implements UnitLifecycle for the user module as an ability unit whose init and teardown hooks do
 * nothing. It also offers a lazily created, process-wide singleton.
 */
package com.android.business.user.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.business.user.ability.UserModuleAbilityProvider")
public class UserModuleAbility implements UnitLifecycle {

    private String getDHServiceKey() {
        return UserModuleAbility.class.getName();
    }

    private static volatile UserModuleAbility instance = null;

    public static UserModuleAbility getInstance() {
        if (instance == null) {
            synchronized (UserModuleAbility.class) {
                // The lock and this second check mean that two threads which both saw null still
                // create only one instance, and the volatile field makes that instance fully built
                // when other threads see it.
                if (instance == null) {
                    instance = new UserModuleAbility();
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
