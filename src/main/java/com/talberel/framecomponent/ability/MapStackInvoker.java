/*
 * Around closure for getMapStackEntity. Its run ignores its argument and forwards the stored
 * context and join point, in the order getMapStackEntity packed them, to
 * getMapStackEntityJoinPoint.
 */
package com.talberel.framecomponent.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapStackInvoker extends AroundClosure {

    public MapStackInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        return FrameComponentAbilityIndex.getMapStackEntityJoinPoint((Context) state[0], (JoinPoint) state[1]);
    }
}
