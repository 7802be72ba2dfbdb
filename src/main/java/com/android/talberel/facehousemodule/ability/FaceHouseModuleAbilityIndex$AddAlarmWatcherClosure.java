/*
 * Carries one addAlarmWatcher call to the aspect: run ignores its parameter and passes stored slot
 * 0 (the watcher) and slot 1 (the join point) to addAlarmWatcherImpl, so callers must keep that
 * order.
 */
package com.android.talberel.facehousemodule.ability;

import com.android.business.common.PushWatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceHouseModuleAbilityIndex$AddAlarmWatcherClosure extends AroundClosure {
    public FaceHouseModuleAbilityIndex$AddAlarmWatcherClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FaceHouseModuleAbilityIndex.addAlarmWatcherImpl((PushWatcher)state[0], (JoinPoint)state[1]);
    }
}
