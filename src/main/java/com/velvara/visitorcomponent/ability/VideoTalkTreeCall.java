/*
 * Closure for getOrganizTreeFrameFragmentForVideoTalk; it reads the tree type, the boxed select
 * flag, the callback and the join point from state in the order the index method packed them, and
 * returns the body's fragment.
 */
package com.velvara.visitorcomponent.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoTalkTreeCall extends AroundClosure {
    public VideoTalkTreeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        return VisitorComponentAbilityIndex.getOrganizTreeFrameFragmentForVideoTalkBody((String) state[0], Conversions.booleanValue(state[1]), (OrganizTreeCompleteInterface) state[2], (JoinPoint) state[3]);
    }


}
