/*
 * AspectJ around-closure whose run ignores its arguments, casts state index 0 to JoinPoint and
 * returns whatever DHPlayModuleAbilityIndex.lookupUserInfo returns for it.
 */
package com.android.dahua.dhplaymodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallbackResultTask extends AroundClosure {
    public CallbackResultTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
       return DHPlayModuleAbilityIndex.lookupUserInfo((JoinPoint)state[0]);
    }
}
