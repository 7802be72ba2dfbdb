/*
 * Closure used by getUserLoginInfo. run hands the stored join point to getUserLoginInfoBody and
 * returns its result, which is null.
 */
package com.talberel.alarmhostcomponent.ability;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GetUserLoginInfoClosure extends AroundClosure {

    public GetUserLoginInfoClosure(Object[] closureState) {
        super(closureState);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return AlarmHostComponentAbilityIndex.getUserLoginInfoBody((JoinPoint) closureState[0]);
    }

}
