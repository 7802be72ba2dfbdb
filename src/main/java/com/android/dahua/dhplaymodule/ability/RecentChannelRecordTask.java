/*
 * AspectJ around-closure that casts state index 0 to RecentChannel and index 1 to JoinPoint,
 * passes them to DHPlayModuleAbilityIndex.lookupRecentChannel and always returns null.
 */
package com.android.dahua.dhplaymodule.ability;

import com.android.business.entity.RecentChannel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecentChannelRecordTask extends AroundClosure {
    public RecentChannelRecordTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DHPlayModuleAbilityIndex.lookupRecentChannel((RecentChannel)state[0], (JoinPoint)state[1]);
        return null;
    }
}
