/*
 * Closure through which AbilityIndexAop proceeds into AddComponent's body. Its state holds the
 * component list and the join point, and run passes them to the empty addComponentBody and returns
 * null.
 */
package com.talberel.alarmhostcomponent.ability;

import com.talberel.dssdecouplelibrary.entity.ComponentEntity;

import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class AddComponentClosure extends AroundClosure {

    public AddComponentClosure(Object[] closureState) {
        super(closureState);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        AlarmHostComponentAbilityIndex.addComponentBody((List<ComponentEntity>)closureState[0],(JoinPoint) closureState[1]);
        return null;
    }

}
