/*
 * Carries one getEnvironmentInfo call to the aspect: run ignores its parameter and passes the join
 * point stored in slot 0 to getEnvironmentInfoImpl, returning its result.
 */
package com.android.talberel.facehousemodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceHouseModuleAbilityIndex$GetEnvironmentInfoClosure extends AroundClosure {
    public FaceHouseModuleAbilityIndex$GetEnvironmentInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FaceHouseModuleAbilityIndex.getEnvironmentInfoImpl((JoinPoint)state[0]);
    }
}
