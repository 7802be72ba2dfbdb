package com.talberel.mainpagemodule.ability;

public class CallbackResultReader extends org.aspectj.runtime.internal.AroundClosure
{
  public CallbackResultReader(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Reads only state slot 0 as a JoinPoint and returns the dispatch result.
    Object[] state = this.state;
    return MainPageComponentAbilityIndex.dispatchUserInfo((org.aspectj.lang.JoinPoint)state[0]);
  }
}
