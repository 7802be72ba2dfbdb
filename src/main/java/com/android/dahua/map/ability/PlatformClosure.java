/*
 * AroundClosure for getPlatform whose state holds only the join point; run returns platformBody's
 * String to the interceptor.
 */
package com.android.dahua.map.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlatformClosure extends AroundClosure {
    public PlatformClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        return MapModuleAbilityIndex.platformBody((JoinPoint) this.state[0]);
    }
}
