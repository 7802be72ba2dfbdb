/*
 * Carries one addEventWatcher call to the aspect: run ignores its parameter and passes stored slot
 * 0 (the watcher) and slot 1 (the join point) to addEventWatcherImpl, so callers must keep that
 * order.
 */
package com.android.talberel.facehousemodule.ability;

import com.android.business.common.PushWatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceHouseModuleAbilityIndex$AddEventWatcherClosure extends AroundClosure {
    public FaceHouseModuleAbilityIndex$AddEventWatcherClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FaceHouseModuleAbilityIndex.addEventWatcherImpl((PushWatcher)state[0], (JoinPoint)state[1]);
    }
}
