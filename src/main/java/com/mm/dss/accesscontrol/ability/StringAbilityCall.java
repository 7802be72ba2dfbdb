package com.mm.dss.accesscontrol.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringAbilityCall extends AroundClosure {
  public StringAbilityCall(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // The string argument sits in slot zero and the join point in slot one.
    Object[] state = this.state;
    String organizTreeType = (String)state[0];
    JoinPoint joinPoint = (JoinPoint)state[1];
    return AccessComponentAbilityIndex.getOrganizTreeSearchFragmentBody(organizTreeType, joinPoint);
  }
}
