package com.talberel.videotalkcomponent.ability;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure over the join point of a VideoTalkComponentAbilityIndex method. Those methods have no
 * bodies of their own, so proceeding yields null.
 */
public class VideoTalkComponentAbilityIndexClosure extends AroundClosure {
    public VideoTalkComponentAbilityIndexClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return null;
    }
}
