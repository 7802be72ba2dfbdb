/*
 * An AspectJ around-closure for getEnvironmentInfo whose run method hands the stored join point to
 * fetchEnvironmentInfo when the interceptor proceeds.
 */
package com.android.dahua.recentplaymodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnvironmentInfoJoinPoint extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        return RecentPlayModuleAbilityIndex.fetchEnvironmentInfo((JoinPoint) state[0]);
    }

    public EnvironmentInfoJoinPoint(Object[] objArr) {
        super(objArr);
    }
}
