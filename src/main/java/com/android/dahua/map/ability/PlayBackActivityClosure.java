/*
 * AroundClosure for startPlayBackActivityByChannel: run ignores its argument, casts the {context,
 * list, joinPoint} state in that order, calls playBackActivityBody and returns null.
 */
package com.android.dahua.map.ability;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayBackActivityClosure extends AroundClosure {
    public PlayBackActivityClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MapModuleAbilityIndex.playBackActivityBody((Context) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
