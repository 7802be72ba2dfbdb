/*
 * Around-closure whose state must be the context, the channel list and the join point, in that
 * order, as startPlayOnlineActivity builds it. run forwards them to launchPlayOnline and returns
 * null.
 */
package com.talberel.videoalarmcomponent.ability;

import android.content.Context;

import java.util.List;

public class LaunchPlayOnlineCall extends org.aspectj.runtime.internal.AroundClosure {
    public LaunchPlayOnlineCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        VideoAlarmComponentAbilityIndex.launchPlayOnline((Context) this.state[0], (List) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
