/*
 * Hands the Context and the JoinPoint from its AspectJ closure state to
 * SettingComponentAbilityIndex.startLocalFileActivityAdvice and returns null.
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeTask extends AroundClosure {
    public ResumeTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must be the Context and slot 1 the JoinPoint, or the casts fail.
        SettingComponentAbilityIndex.startLocalFileActivityAdvice((Context)state[0], (JoinPoint)state[1]);
        return null;
    }
}
