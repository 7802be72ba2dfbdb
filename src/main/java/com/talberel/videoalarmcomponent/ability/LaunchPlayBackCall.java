/*
 * Around-closure whose state must be the context, the record list and the join point, in that
 * order, as startPlayBackActivityByRecord builds it. run forwards them to launchPlayBack and
 * returns null.
 */
package com.talberel.videoalarmcomponent.ability;

import android.content.Context;

import java.util.List;

public class LaunchPlayBackCall extends org.aspectj.runtime.internal.AroundClosure {
    public LaunchPlayBackCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        VideoAlarmComponentAbilityIndex.launchPlayBack((Context) this.state[0], (List) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
