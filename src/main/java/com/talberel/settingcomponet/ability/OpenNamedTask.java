/*
 * Passes a Context, a String and a JoinPoint from its AspectJ closure state to
 * SettingComponentAbilityIndex.startLocalPlayBackActivityAdvice, returning null.
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenNamedTask extends AroundClosure {
    public OpenNamedTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is Context, String, JoinPoint; args is never read.
        SettingComponentAbilityIndex.startLocalPlayBackActivityAdvice((Context)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
