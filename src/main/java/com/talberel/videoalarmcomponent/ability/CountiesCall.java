package com.talberel.videoalarmcomponent.ability;

/**
 * Closure that runs queryCounties with the join point held in state[0].
 */
public class CountiesCall extends org.aspectj.runtime.internal.AroundClosure {
    public CountiesCall(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] t) {
        return VideoAlarmComponentAbilityIndex.queryCounties((org.aspectj.lang.JoinPoint) state[0]);
    }
}
