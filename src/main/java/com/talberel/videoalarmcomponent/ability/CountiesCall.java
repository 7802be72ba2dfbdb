/*
 * Around-closure holding only a join point; run passes it to
 * VideoAlarmComponentAbilityIndex.queryCounties and returns that result to the interceptor.
 */
package com.talberel.videoalarmcomponent.ability;

public class CountiesCall extends org.aspectj.runtime.internal.AroundClosure {
    public CountiesCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        return VideoAlarmComponentAbilityIndex.queryCounties((org.aspectj.lang.JoinPoint) state[0]);
    }
}
