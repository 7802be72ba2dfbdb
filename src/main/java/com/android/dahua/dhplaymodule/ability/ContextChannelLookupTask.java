/*
 * AspectJ around-closure whose state holds Context, ChannelInfo and JoinPoint at indices 0 to 2;
 * run casts each, forwards them to DHPlayModuleAbilityIndex.lookupFavoriteVerDialog and returns
 * its result unchanged.
 */
package com.android.dahua.dhplaymodule.ability;

import android.content.Context;

import com.android.business.entity.ChannelInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextChannelLookupTask extends AroundClosure {
    public ContextChannelLookupTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DHPlayModuleAbilityIndex.lookupFavoriteVerDialog((Context)state[0], (ChannelInfo)state[1], (JoinPoint)state[2]);
    }
}
