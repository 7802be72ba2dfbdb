package com.android.dahua.map.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Reads the state {organizTreeType, callback, joinPoint} built by getOrganizTreeFrameFragment and returns the
 * body's result.
 */
public class OrganizTreeFrameFragmentClosure extends AroundClosure {
    public OrganizTreeFrameFragmentClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        return MapModuleAbilityIndex.organizTreeFrameFragmentBody((String) state[0], (OrganizTreeCompleteInterface) state[1], (JoinPoint) state[2]);
    }
}
