/*
 * Ability unit for the favorites module; its annotation names FavouriteComponentAbilityProvider,
 * whose registered methods build the favorites UI, and its lifecycle hooks do nothing.
 */
package com.talberel.favoritecomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.talberel.favoritecomponent.ability.FavouriteComponentAbilityProvider")
public class FavouriteComponentAbility implements UnitLifecycle {
    private static volatile FavouriteComponentAbility instance;

    /**
     * Double-checked lazy singleton: the volatile field and the class lock make racing first
     * callers share one instance.
     */
    public static FavouriteComponentAbility getInstance() {
        if (instance == null) {
            synchronized (FavouriteComponentAbility.class) {
                if (instance == null) {
                    instance = new FavouriteComponentAbility();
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

    private String getDHServiceKey() {
        return FavouriteComponentAbility.class.getName();
    }

}
