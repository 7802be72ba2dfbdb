/*
 * Holds startFavoritesFolderActivity's context and join point for the interceptor; run passes them
 * to startFolderActivityBody and returns null because that body is void.
 */
package com.talberel.favoritecomponent.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartFolderActivityClosure extends AroundClosure {

    public StartFolderActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FavouriteComponentAbilityIndex.startFolderActivityBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
