/*
 * Closure for startVideoTalkCallInActivity; state must hold the Context, the notify-info string
 * and the JoinPoint in that order, and run returns null.
 */
package com.talberel.videotalkmodule.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartVideoTalkCallJoinPoint extends AroundClosure {
    public StartVideoTalkCallJoinPoint(Object[] args) {
		super(args);
	}

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoTalkModuleAbilityIndex.startVideoTalkCallInActivityImpl((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
