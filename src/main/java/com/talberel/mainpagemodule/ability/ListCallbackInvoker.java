package com.talberel.mainpagemodule.ability;

import java.util.List;

public class ListCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ListCallbackInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Ignores run's argument. State slot 0 is cast to a raw List and slot 1 to a JoinPoint.
    Object[] state = this.state;
    MainPageComponentAbilityIndex.dispatchAddComponent((List)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
