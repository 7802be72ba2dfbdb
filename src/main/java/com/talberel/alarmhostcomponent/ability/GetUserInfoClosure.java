/*
 * Closure used by getUserInfo. Its state holds only the join point, and run returns what
 * getUserInfoBody returns, which is null.
 */
package com.talberel.alarmhostcomponent.ability;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GetUserInfoClosure extends AroundClosure {

    public GetUserInfoClosure(Object[] closureState) {
        super(closureState);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return AlarmHostComponentAbilityIndex.getUserInfoBody((JoinPoint) closureState[0]);
    }

}
