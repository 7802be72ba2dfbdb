package com.talberel.favoritecomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: runs the advised body with the saved join point and returns its result.
 */
public class GetProviderAbility extends AroundClosure {

    public GetProviderAbility(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only state[0] is read and must be a JoinPoint; the args passed to run are ignored.
        return FavouriteComponentAbilityIndex.userLoginInfoBody((JoinPoint) state[0]);
    }
}
