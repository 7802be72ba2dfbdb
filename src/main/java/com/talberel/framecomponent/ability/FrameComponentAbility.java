/*
 * Declares the framework ability unit through @AbilityUnit, naming FrameComponentAbilityProvider
 * as its provider. It keeps a lazily created volatile singleton and has empty initUnit and
 * unInitUnit hooks.
 */
package com.talberel.framecomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.talberel.framecomponent.ability.FrameComponentAbilityProvider")
public class FrameComponentAbility implements UnitLifecycle {

    private volatile static FrameComponentAbility instance;

    private String getDHServiceKey(){
        return FrameComponentAbility.class.getName();
    }

    /**
     * Uses double-checked locking. The adapter in FrameComponentAbility$$AUImpl calls new
     * directly, so its object is not this singleton.
     */
    public static FrameComponentAbility getInstance() {
        if (instance == null) {
            synchronized (FrameComponentAbility.class) {
                if (instance == null) {
                    instance = new FrameComponentAbility();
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
