/*
 * AspectJ around-closure whose run ignores its own arguments, casts stored state index 0 to
 * JoinPoint and returns DHPlayModuleAbilityIndex.lookupUserLoginInfo's result unchanged.
 */
package com.android.dahua.dhplaymodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallbackDerivedTask extends AroundClosure {
    public CallbackDerivedTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DHPlayModuleAbilityIndex.lookupUserLoginInfo((JoinPoint) state[0]);
    }
}
