/*
 * Around closure for the OrganizTree fragment request. Its state holds the two strings, the
 * completion callback and the join point, and run returns invokeGetOrganizTreeFragment's result,
 * which is null.
 */
package com.talberel.alarm.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetOrganizTreeFragmentClosure extends AroundClosure {
    public GetOrganizTreeFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AlarmComponentAbilityIndex.invokeGetOrganizTreeFragment((String)state[0],(String)state[1],(OrganizTreeCompleteInterface)state[2],(JoinPoint)state[3]);
    }
}
