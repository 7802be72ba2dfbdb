/*
 * An AspectJ around-closure for getUserInfo whose run method passes the stored join point to
 * fetchUserInfo.
 */
package com.android.dahua.recentplaymodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserInfoJoinPoint extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        return RecentPlayModuleAbilityIndex.fetchUserInfo((JoinPoint) state[0]);
    }

    public UserInfoJoinPoint(Object[] objArr) {
        super(objArr);
    }
}
