package com.talberel.framecomponent.ability;

import com.android.business.entity.UserDBInfo;

/**
 * Closure that forwards its captured user info and join point to
 * {@link FrameComponentAbilityIndex}.
 */
public class UserDbAbilityTask extends org.aspectj.runtime.internal.AroundClosure {

    public UserDbAbilityTask(Object[] __state){ super(__state);}

    @Override
    public Object run(Object[] __args) {
        Object[] state = this.state;
        // Index 0 must be a UserDBInfo and index 1 the join point. Nothing is returned.
        FrameComponentAbilityIndex.saveUserToDBJoinPoint((UserDBInfo) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
