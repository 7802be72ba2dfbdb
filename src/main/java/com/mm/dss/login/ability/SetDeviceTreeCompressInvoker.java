/*
 * Closure for setDeviceTreeCompress; it forwards the packed flag and join point to the advice and
 * returns null.
 */
package com.mm.dss.login.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetDeviceTreeCompressInvoker extends AroundClosure {
    public SetDeviceTreeCompressInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // booleanValue turns the Boolean boxed by booleanObject back into a primitive.
        LoginModuleAbilityIndex.setDeviceTreeCompressAdvice(Conversions.booleanValue(state[0]), (JoinPoint) state[1]);
        return null;
    }
}
