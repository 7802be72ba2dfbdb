/*
 * AspectJ around-closure whose run ignores its own arguments and hands the captured Context and
 * JoinPoint, read from state in that order, to startDoorActivityBody, then returns null.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextAbilityCall extends AroundClosure {
  public ContextAbilityCall(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    AccessComponentAbilityIndex.startDoorActivityBody((Context)state[0], (JoinPoint)state[1]);
    return null;
  }
}
