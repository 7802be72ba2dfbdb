package com.talberel.favoritecomponent.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

/**
 * Around-advice closure: runs the advised body with the saved context, list and join point.
 */
public class InitAbility extends AroundClosure {

    /**
     * state must hold the saved context, list and join point in that order, since run casts each
     * index to its type.
     */
    public InitAbility(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes 0, 1 and 2 must be a Context, a List and a JoinPoint, or the casts throw
        // ClassCastException.
        FavouriteComponentAbilityIndex.startPlayOnlineBody((Context) state[0], (List) state[1], (JoinPoint) state[2]);
        // The advised body's result, if any, is not passed back; this closure always returns null.
        return null;
    }
}
