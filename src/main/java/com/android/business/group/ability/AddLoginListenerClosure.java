/*
 * AspectJ around-closure that, when the aspect proceeds, runs
 * GroupModuleAbilityIndex.addLoginListenerBody with the listener from state[0] and join point from
 * state[1], returning null.
 */
package com.android.business.group.ability;

import com.android.business.entity.LoginListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddLoginListenerClosure extends AroundClosure {
    public AddLoginListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        GroupModuleAbilityIndex.addLoginListenerBody((LoginListener) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
