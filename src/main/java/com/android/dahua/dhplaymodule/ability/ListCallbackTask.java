/*
 * AspectJ around-closure that casts state index 0 to a raw List and index 1 to JoinPoint, passes
 * both to DHPlayModuleAbilityIndex.lookupAddComponent, then returns null.
 */
package com.android.dahua.dhplaymodule.ability;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListCallbackTask extends AroundClosure {
    public ListCallbackTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DHPlayModuleAbilityIndex.lookupAddComponent((List) state[0], (JoinPoint)state[1]);
        return null;
    }
}
