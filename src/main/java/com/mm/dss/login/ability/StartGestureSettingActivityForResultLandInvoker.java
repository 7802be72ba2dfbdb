/*
 * Closure for startGestureSettingActivityForResultLand, with the same four-slot state layout as
 * the non-Land closure: activity, boxed boolean, boxed int, then join point, unboxed before the
 * void advice is called.
 */
package com.mm.dss.login.ability;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StartGestureSettingActivityForResultLandInvoker extends AroundClosure {
    public StartGestureSettingActivityForResultLandInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginModuleAbilityIndex.startGestureSettingActivityForResultLandAdvice((Activity) state[0], Conversions.booleanValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
