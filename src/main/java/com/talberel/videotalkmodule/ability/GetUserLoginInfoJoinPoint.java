/*
 * Closure for getUserLoginInfo; run ignores its arguments and passes the JoinPoint in state[0] to
 * getUserLoginInfoImpl.
 */
package com.talberel.videotalkmodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetUserLoginInfoJoinPoint extends AroundClosure {
    public GetUserLoginInfoJoinPoint(Object[] args) {
		super(args);
	}

    @Override
    public Object run(Object[] args) {
        return VideoTalkModuleAbilityIndex.getUserLoginInfoImpl((JoinPoint) this.state[0]);
    }
}
