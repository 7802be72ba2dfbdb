/*
 * AspectJ around-closure whose state holds Context, String and JoinPoint in that order; run passes
 * them to DHPlayModuleAbilityIndex.lookupPhotoBrowserActivity and returns null, so a different
 * order fails with ClassCastException.
 */
package com.android.dahua.dhplaymodule.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextStringCallbackTask extends AroundClosure {
    public ContextStringCallbackTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DHPlayModuleAbilityIndex.lookupPhotoBrowserActivity((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
