/*
 * AspectJ around-closure that ignores run's arguments and casts state[0] to a Context and state[1]
 * to a JoinPoint. It passes both to startSettingGeneralActivityAdvice and always returns null.
 */
package com.talberel.organiztreecomponent.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartTreeActivityTask extends AroundClosure {
    public StartTreeActivityTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        OrganizeTreeComponentAbilityIndex.startSettingGeneralActivityAdvice((Context)state[0], (JoinPoint) state[1] );
        return null;
    }
}
