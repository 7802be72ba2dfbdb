/*
 * Ability unit whose annotation names VerifyComponentAbilityProvider as its provider class. Both
 * lifecycle hooks do nothing. The class also offers a lazily created shared instance. Because the
 * constructor is public, the adapter's own instance is separate from that shared one.
 */
package com.android.dahua.verifycomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.dahua.verifycomponent.ability.VerifyComponentAbilityProvider")
public class VerifyComponentAbility implements UnitLifecycle {
    /**
     * volatile makes sure a thread that sees a non-null value also sees a fully built object under
     * the double-checked lock below.
     */
    private static volatile VerifyComponentAbility instance = null;

    public VerifyComponentAbility() {

    }

    /**
     * Gives the fully qualified class name, which equals the key returned by the adapter's
     * getAbilityKey.
     */
    private String getDHServiceKey(){
        return VerifyComponentAbility.class.getName();
    }

    @Override
    public void initUnit(Context context, String entriesJson) {

    }

    @Override
    public void unInitUnit() {

    }

    public static VerifyComponentAbility getInstance() {
        // The first check skips locking once the instance exists. The second check, under the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (VerifyComponentAbility.class) {
                if (instance == null) {
                    instance = new VerifyComponentAbility();
                }
            }
        }

        return instance;
    }
}
