package com.android.business.user.ability;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure over the join point of a UserModuleAbilityIndex method. Those methods have no bodies of
 * their own, so proceeding yields null.
 */
public class UserModuleAbilityIndexClosure extends AroundClosure {
    public UserModuleAbilityIndexClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return null;
    }
}
