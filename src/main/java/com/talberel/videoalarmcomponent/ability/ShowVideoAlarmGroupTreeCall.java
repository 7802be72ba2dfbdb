/*
 * Around-closure whose state holds the context, the string item and the join point, in that order,
 * matching showVideoAlarmGroupTreeFragment. run forwards them to addVideoAlarmGroupTreeFragment
 * and returns null.
 */
package com.talberel.videoalarmcomponent.ability;

import android.content.Context;

public class ShowVideoAlarmGroupTreeCall extends org.aspectj.runtime.internal.AroundClosure {
    public ShowVideoAlarmGroupTreeCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        VideoAlarmComponentAbilityIndex.addVideoAlarmGroupTreeFragment((Context) this.state[0], (String) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
