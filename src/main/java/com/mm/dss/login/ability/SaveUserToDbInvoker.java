/*
 * Closure for saveUserToDB; it forwards the packed UserDBInfo and join point to the advice.
 */
package com.mm.dss.login.ability;

import com.android.business.entity.UserDBInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveUserToDbInvoker extends AroundClosure {
    public SaveUserToDbInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginModuleAbilityIndex.saveUserToDBAdvice((UserDBInfo) state[0], (JoinPoint) state[1]);
        // The advice is void, so the closure reports null to intercept.
        return null;
    }
}
