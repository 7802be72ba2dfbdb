/*
 * AspectJ around-closure whose state holds a String, an OrganizTreeCompleteInterface and a
 * JoinPoint; run forwards them to DHPlayModuleAbilityIndex.lookupOrganizTreeFrame and returns its
 * result unchanged.
 */
package com.android.dahua.dhplaymodule.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrganizTreeQueryTask extends AroundClosure {
    public OrganizTreeQueryTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DHPlayModuleAbilityIndex.lookupOrganizTreeFrame((String) state[0], (OrganizTreeCompleteInterface) state[1], (JoinPoint) state[2]);
    }
}
