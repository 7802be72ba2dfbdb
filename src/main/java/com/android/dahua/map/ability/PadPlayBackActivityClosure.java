/*
 * AroundClosure for startPadPlayBackActivityByChannel: run ignores its argument, casts the
 * {context, list, joinPoint} state in that order, calls padPlayBackActivityBody and returns null
 * since the route is void.
 */
package com.android.dahua.map.ability;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PadPlayBackActivityClosure extends AroundClosure {
    public PadPlayBackActivityClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MapModuleAbilityIndex.padPlayBackActivityBody((Context) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
