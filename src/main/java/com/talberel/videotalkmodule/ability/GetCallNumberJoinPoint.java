/*
 * Closure for getCallNumber; run ignores its arguments and passes the JoinPoint stored in state[0]
 * to getCallNumberImpl.
 */
package com.talberel.videotalkmodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCallNumberJoinPoint extends AroundClosure {
    public GetCallNumberJoinPoint(Object[] args) {
		super(args);
	}

    @Override
    public Object run(Object[] args) {
        return VideoTalkModuleAbilityIndex.getCallNumberImpl((JoinPoint) this.state[0]);
    }
}
