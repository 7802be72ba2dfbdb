package com.talberel.videoalarmcomponent.ability;

/**
 * Closure that runs queryUserInfo with the join point held in state[0].
 */
public class UserInfoCall extends org.aspectj.runtime.internal.AroundClosure {
    public UserInfoCall(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] t) {
        return VideoAlarmComponentAbilityIndex.queryUserInfo((org.aspectj.lang.JoinPoint) state[0]);
    }
}
