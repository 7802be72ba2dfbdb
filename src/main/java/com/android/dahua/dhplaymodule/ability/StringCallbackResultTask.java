/*
 * AspectJ around-closure that casts state to a String and a JoinPoint, forwards them to
 * DHPlayModuleAbilityIndex.lookupCameraCoverPath, and returns that call's result.
 */
package com.android.dahua.dhplaymodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringCallbackResultTask extends AroundClosure {
    public StringCallbackResultTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DHPlayModuleAbilityIndex.lookupCameraCoverPath((String) state[0], (JoinPoint) state[1]);
    }
}
