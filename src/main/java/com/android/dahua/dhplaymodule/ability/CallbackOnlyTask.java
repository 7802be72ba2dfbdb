/*
 * AspectJ around-closure that reads a JoinPoint from state index 0, passes it to
 * DHPlayModuleAbilityIndex.lookupCheckVideoShareInstallState, ignores run's own arguments, and
 * always returns null.
 */
package com.android.dahua.dhplaymodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallbackOnlyTask extends AroundClosure {
    public CallbackOnlyTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DHPlayModuleAbilityIndex.lookupCheckVideoShareInstallState((JoinPoint)state[0]);
        return null;
    }
}
