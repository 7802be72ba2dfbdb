/*
 * Closure for getUserInfo; run ignores its arguments and passes the JoinPoint in state[0] to
 * getUserInfoImpl.
 */
package com.talberel.videotalkmodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetUserInfoJoinPoint extends AroundClosure {
    public GetUserInfoJoinPoint(Object[] args) {
		super(args);
	}

    @Override
    public Object run(Object[] args) {
        return VideoTalkModuleAbilityIndex.getUserInfoImpl((JoinPoint) this.state[0]);
    }
}
