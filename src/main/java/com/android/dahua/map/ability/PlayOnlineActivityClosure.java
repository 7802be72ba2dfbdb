/*
 * AroundClosure for startPlayOnlineActivity: run ignores its argument, casts the {context, list,
 * joinPoint} state in that order, calls playOnlineActivityBody and returns null since the route is
 * void.
 */
package com.android.dahua.map.ability;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayOnlineActivityClosure extends AroundClosure {
    public PlayOnlineActivityClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MapModuleAbilityIndex.playOnlineActivityBody((Context) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
