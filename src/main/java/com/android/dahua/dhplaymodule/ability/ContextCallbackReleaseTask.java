/*
 * AspectJ around-closure expecting state as Context at index 0 and JoinPoint at index 1; run
 * forwards both to DHPlayModuleAbilityIndex.lookupPlayOnlineActivityAlone and returns null,
 * ignoring its own arguments.
 */
package com.android.dahua.dhplaymodule.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextCallbackReleaseTask extends AroundClosure {
    public ContextCallbackReleaseTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DHPlayModuleAbilityIndex.lookupPlayOnlineActivityAlone((Context)state[0], (JoinPoint)state[1]);
        return null;
    }
}
