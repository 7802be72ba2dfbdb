/*
 * Closure that calls startLocalPlayBackActivityForResultBody with the captured arguments; state[3]
 * holds the request code as a boxed Integer, which Conversions.intValue unboxes. It returns null
 * because the body is void.
 */
package com.velvara.visitorcomponent.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayBackCall extends AroundClosure {
    public PlayBackCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        VisitorComponentAbilityIndex.startLocalPlayBackActivityForResultBody((Context) state[0], (Fragment) state[1], (String) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }


}
