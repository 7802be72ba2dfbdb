package com.talberel.dhpush.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the original body of isPushNotificationEnabled.
 */
public class PushEnabledInvoker extends AroundClosure {
    public PushEnabledInvoker(Object[] localState) {
        super(localState);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the JoinPoint from the array given to the constructor; the run argument is not
        // used.
        return DHPushModuleAbilityIndex.invokePushEnabled((JoinPoint) this.state[0]);
    }
}
