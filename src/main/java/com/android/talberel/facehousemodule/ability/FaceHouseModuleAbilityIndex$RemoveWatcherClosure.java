/*
 * Carries one removeWatcher call to the aspect: run ignores its parameter and passes stored slot 0
 * (the watcher) and slot 1 (the join point) to removeWatcherImpl, so callers must keep that order.
 */
package com.android.talberel.facehousemodule.ability;

import com.android.business.common.PushWatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceHouseModuleAbilityIndex$RemoveWatcherClosure extends AroundClosure {
    public FaceHouseModuleAbilityIndex$RemoveWatcherClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FaceHouseModuleAbilityIndex.removeWatcherImpl((PushWatcher)state[0], (JoinPoint)state[1]);
    }
}
