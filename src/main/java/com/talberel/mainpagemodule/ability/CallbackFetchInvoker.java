package com.talberel.mainpagemodule.ability;

public class CallbackFetchInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public CallbackFetchInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Slot 0 must be a JoinPoint, and the dispatch result is returned directly.
    return MainPageComponentAbilityIndex.dispatchComponentEntities((org.aspectj.lang.JoinPoint)state[0]);
  }
}
