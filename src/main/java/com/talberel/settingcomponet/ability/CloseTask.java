/*
 * Holds a Context and a JoinPoint in its AspectJ closure state and passes them to
 * SettingComponentAbilityIndex.startGuideActivityAdvice when run.
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseTask extends AroundClosure {
    public CloseTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts need slot 0 to be the Context and slot 1 the JoinPoint; args is never read.
        SettingComponentAbilityIndex.startGuideActivityAdvice((Context)state[0], (JoinPoint)state[1]);
        return null;
    }
}
