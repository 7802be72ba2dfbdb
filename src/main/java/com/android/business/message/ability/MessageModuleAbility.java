/*
 * Lifecycle holder for the message ability unit, linked to its provider class by the annotation.
 * Both lifecycle callbacks are empty, so init and teardown do no work. getInstance hands out one
 * lazily built instance through double-checked locking on the class.
 */
package com.android.business.message.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;

@AbilityUnit(provider = "com.android.business.message.ability.MessageModuleAbilityProvider")
public class MessageModuleAbility implements UnitLifecycle {
    private static volatile MessageModuleAbility instance;
    public static MessageModuleAbility getInstance(){
        if(instance == null){
            synchronized (MessageModuleAbility.class){
                if(instance == null){
                    instance = new MessageModuleAbility();
                }
            }
        }
        return instance;
    }
    private String getDHServiceKey(){
        return MessageModuleAbility.class.getName();
    }
    @Override
    public void initUnit(Context context, String entriesJson) {
    }

    @Override
    public void unInitUnit() {
    }
}
