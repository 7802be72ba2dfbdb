package com.talberel.messagecomponent.ability;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure over the join point of a MessageComponentAbilityIndex method. Those methods have no
 * bodies of their own, so proceeding yields null.
 */
public class MessageComponentAbilityIndexClosure extends AroundClosure {
    public MessageComponentAbilityIndexClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return null;
    }
}
