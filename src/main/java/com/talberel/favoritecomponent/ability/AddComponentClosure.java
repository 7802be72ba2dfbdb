/*
 * Carries AddComponent's arguments through the interceptor; run passes slot 0 as the list and slot
 * 1 as the join point to addComponentBody.
 */
package com.talberel.favoritecomponent.ability;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddComponentClosure extends AroundClosure {

    public AddComponentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FavouriteComponentAbilityIndex.addComponentBody((List) state[0], (JoinPoint) state[1]);
        return null;
    }
}
