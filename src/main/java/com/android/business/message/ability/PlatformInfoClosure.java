/*
 * Around-closure whose run ignores its arguments and returns the platform info fallback body for
 * the join point in state[0].
 */
package com.android.business.message.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlatformInfoClosure extends AroundClosure {
    public PlatformInfoClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        return MessageModuleAbilityIndex.getPlatformInfoBody((JoinPoint)this.state[0]);
    }
}
