package com.android.dahua.dhplaymodule.ability;

import android.content.Context;

import com.android.business.entity.ChannelInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * State order is Context, ChannelInfo, two values passed through Conversions.longValue, then JoinPoint at
 * index 4; the call is void, so run returns null.
 */
public class ContextChannelTimedStartTask extends AroundClosure {
    public ContextChannelTimedStartTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DHPlayModuleAbilityIndex.lookupChooseSharedActivity((Context)state[0], (ChannelInfo)state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (JoinPoint)state[4]);
        return null;
    }
}
