package com.mm.dss.accesscontrol.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class ListCallbackAbilityCall extends AroundClosure {
  public ListCallbackAbilityCall(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // State order is the list, then the join point; the removal body returns null.
    Object[] state = this.state;
    AccessComponentAbilityIndex.removeComponentBody((List)state[0], (JoinPoint)state[1]);
    return null;
  }
}
