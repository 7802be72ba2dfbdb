package com.android.dahua.map.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Reads the state {context, organizTreeType, joinPoint} built by startOrganizTreeSearchActivity. The run
 * argument is ignored.
 */
public class OrganizTreeSearchActivityClosure extends AroundClosure {
    public OrganizTreeSearchActivityClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MapModuleAbilityIndex.organizTreeSearchActivityBody((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
