package com.talberel.mainpagemodule.ability;

public class StringCallbackResultInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public StringCallbackResultInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Returns the dispatch result. State holds the String argument first, then the JoinPoint.
    Object[] state = this.state;
    return MainPageComponentAbilityIndex.dispatchCameraCoverPath((String)state[0], (org.aspectj.lang.JoinPoint)state[1]);
  }
}
