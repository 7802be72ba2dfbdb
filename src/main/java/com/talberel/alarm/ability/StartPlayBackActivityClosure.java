/*
 * Around closure for starting playback from records. State holds the context, the record list and
 * the join point in that order; run passes them to invokeStartPlayBackActivityByRecord and returns
 * null.
 */
package com.talberel.alarm.ability;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartPlayBackActivityClosure extends AroundClosure {
    public StartPlayBackActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AlarmComponentAbilityIndex.invokeStartPlayBackActivityByRecord((Context)state[0],(List)state[1],(JoinPoint)state[2]);
        return null;
    }
}
