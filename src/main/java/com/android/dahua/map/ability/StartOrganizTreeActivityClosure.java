package com.android.dahua.map.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Reads the state {context, organizTreeType, joinPoint} built by startOrganizTreeActivity. The run argument is
 * ignored.
 */
public class StartOrganizTreeActivityClosure extends AroundClosure {
    public StartOrganizTreeActivityClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MapModuleAbilityIndex.organizTreeActivityBody((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
