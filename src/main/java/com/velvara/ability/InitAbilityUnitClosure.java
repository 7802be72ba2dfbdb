/*
 * Lets AbilityInitAop proceed into AbilityRouter's initAbilityUnit body, taking the join point
 * from the first state slot.
 */
package com.velvara.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitAbilityUnitClosure extends AroundClosure
{
  public Object run(Object[] args)
  {
    AbilityRouter.initAbilityUnitImpl((JoinPoint)this.state[0]);return null;
  }
  
  public InitAbilityUnitClosure(Object[] args)
  {
    super(args);
  }
}
