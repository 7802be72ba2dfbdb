/*
 * AroundClosure for getUserLoginInfo whose state holds only the join point; run returns
 * userLoginInfoBody's LoginInfo to the interceptor.
 */
package com.android.dahua.map.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserLoginInfoClosure extends AroundClosure {
    public UserLoginInfoClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        return MapModuleAbilityIndex.userLoginInfoBody((JoinPoint) this.state[0]);
    }
}
