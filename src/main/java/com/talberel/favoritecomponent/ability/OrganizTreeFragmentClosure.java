/*
 * Holds getOrganizTreeFrameFragment's arguments for the interceptor; run passes state slots 0 to 2
 * as tree type, completion callback and join point to organizTreeFragmentBody and returns its
 * result.
 */
package com.talberel.favoritecomponent.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrganizTreeFragmentClosure extends AroundClosure {

    public OrganizTreeFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FavouriteComponentAbilityIndex.organizTreeFragmentBody((String) state[0], (OrganizTreeCompleteInterface) state[1], (JoinPoint) state[2]);
    }
}
