/*
 * Wraps the component-list registration in an AspectJ closure whose state holds the list and its
 * join point; run hands both to VideoAnalyseComponentAbilityIndex.addComponentBody and returns
 * null.
 */
package com.talberel.videoanalysecomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class AddComponentClosure extends AroundClosure {
    public AddComponentClosure(Object[] sourceArgs) {
        super(sourceArgs);
    }

    @Override
    public Object run(Object[] sourceArgs) {
        // state is the array given to the constructor, so index 0 must be the list and index 1 the
        // JoinPoint, matching the order AddComponent builds.
        VideoAnalyseComponentAbilityIndex.addComponentBody((List) state[0], (JoinPoint) state[1]);

        return null;
    }
}
