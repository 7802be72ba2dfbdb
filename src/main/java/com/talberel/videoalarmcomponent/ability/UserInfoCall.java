/*
 * Around-closure holding only a join point; run passes it to queryUserInfo and returns the
 * resulting UserInfo to the interceptor.
 */
package com.talberel.videoalarmcomponent.ability;

public class UserInfoCall extends org.aspectj.runtime.internal.AroundClosure {
    public UserInfoCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        return VideoAlarmComponentAbilityIndex.queryUserInfo((org.aspectj.lang.JoinPoint) state[0]);
    }
}
