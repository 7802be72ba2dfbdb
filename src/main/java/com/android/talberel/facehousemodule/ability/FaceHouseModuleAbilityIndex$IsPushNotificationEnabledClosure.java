/*
 * Carries one isPushNotificationEnabled call to the aspect: run ignores its parameter and passes
 * the join point stored in slot 0 to isPushNotificationEnabledImpl, returning its result.
 */
package com.android.talberel.facehousemodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceHouseModuleAbilityIndex$IsPushNotificationEnabledClosure extends AroundClosure {
    public FaceHouseModuleAbilityIndex$IsPushNotificationEnabledClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FaceHouseModuleAbilityIndex.isPushNotificationEnabledImpl((JoinPoint)state[0]);
    }
}
