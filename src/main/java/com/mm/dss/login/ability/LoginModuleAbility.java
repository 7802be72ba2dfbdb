/*
 * Lifecycle unit for the login module whose init and teardown callbacks do nothing; it also offers
 * a lazily created shared instance.
 */
package com.mm.dss.login.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.mm.dss.login.ability.LoginModuleAbilityProvider")
public class LoginModuleAbility implements UnitLifecycle {

    private String getDHServiceKey() {
        return LoginModuleAbility.class.getName();
    }
    @Override
    public void initUnit(Context context, String entriesJson) {

    }

    @Override
    public void unInitUnit() {

    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object;
     * LoginModuleAbility$$AUImpl uses new instead, so its instance is a separate one.
     */
    private static volatile LoginModuleAbility instance;

    public static LoginModuleAbility getInstance() {
        if (instance == null) {
            synchronized (LoginModuleAbility.class) {
                if (instance == null) {
                    instance = new LoginModuleAbility();
                }
            }
        }
        return instance;
    }

}
