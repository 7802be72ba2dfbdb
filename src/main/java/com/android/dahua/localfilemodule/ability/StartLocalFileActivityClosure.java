/*
 * Carries startLocalFileActivity's Context and join point so the aspect can proceed with the call.
 * Its run method passes both values to doStartLocalFileActivity and returns null.
 */
package com.android.dahua.localfilemodule.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartLocalFileActivityClosure extends AroundClosure {
    public StartLocalFileActivityClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LocalFileComponentAbilityIndex.doStartLocalFileActivity((Context)state[0], (JoinPoint)state[1]);
        return null;
    }
}
