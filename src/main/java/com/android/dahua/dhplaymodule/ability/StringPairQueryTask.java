/*
 * AspectJ around-closure whose state holds two Strings then a JoinPoint; run forwards them in
 * order to DHPlayModuleAbilityIndex.lookupMenuRight and returns its result.
 */
package com.android.dahua.dhplaymodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringPairQueryTask extends AroundClosure {
    public StringPairQueryTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DHPlayModuleAbilityIndex.lookupMenuRight((String) state[0], (String) state[1], (JoinPoint)state[2]);
    }
}
