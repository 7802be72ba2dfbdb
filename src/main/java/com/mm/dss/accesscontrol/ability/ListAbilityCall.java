package com.mm.dss.accesscontrol.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class ListAbilityCall extends AroundClosure {
  public ListAbilityCall(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // State order is the list, then the join point; this body returns nothing to the caller.
    Object[] state = this.state;
    AccessComponentAbilityIndex.addComponentBody((List)state[0], (JoinPoint)state[1]);
    return null;
  }
}
