/*
 * Wraps the organization-tree fragment request in an AspectJ closure: the state array carries the
 * tree type, the completion callback and the join point, and run passes them to
 * VideoAnalyseComponentAbilityIndex.organizTreeFrameFragmentBody.
 */
package com.talberel.videoanalysecomponent.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetOrganizTreeFrameFragmentClosure extends AroundClosure {
    public GetOrganizTreeFrameFragmentClosure(Object[] sourceArgs) {
        super(sourceArgs);
    }

    @Override
    public Object run(Object[] sourceArgs) {
        // The casts rely on AddComponent's sibling, getOrganizTreeFrameFragment, building the
        // array in exactly this order: type, callback, join point.
        return VideoAnalyseComponentAbilityIndex.organizTreeFrameFragmentBody((String) state[0], (OrganizTreeCompleteInterface) state[1], (JoinPoint) state[2]);
    }
}
