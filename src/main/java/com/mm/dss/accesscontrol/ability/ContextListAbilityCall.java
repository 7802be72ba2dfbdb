/*
 * AspectJ around-closure whose run ignores its arguments and passes the captured Context, List and
 * JoinPoint, from state slots 0 to 2, to startPlayOnlineActivityBody, returning null.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class ContextListAbilityCall extends AroundClosure {
  public ContextListAbilityCall(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    AccessComponentAbilityIndex.startPlayOnlineActivityBody((Context)state[0], (List)state[1], (JoinPoint)state[2]);
    return null;
  }
}
