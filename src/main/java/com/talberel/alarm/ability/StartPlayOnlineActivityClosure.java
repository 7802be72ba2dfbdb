/*
 * Around closure for starting live playback of channels. State holds the context, the channel list
 * and the join point in that order; run forwards them to invokeStartPlayOnlineActivity and returns
 * null, since that method is void.
 */
package com.talberel.alarm.ability;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartPlayOnlineActivityClosure extends AroundClosure {
    public StartPlayOnlineActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AlarmComponentAbilityIndex.invokeStartPlayOnlineActivity((Context)state[0], (List)state[1],(JoinPoint)state[2]);
        return null;
    }
}
