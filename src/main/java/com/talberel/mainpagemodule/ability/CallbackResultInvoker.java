/*
 * AroundClosure whose run ignores its arguments, casts state slot 0 to a JoinPoint and returns
 * dispatchXscreensList's result unchanged.
 */
package com.talberel.mainpagemodule.ability;

public class CallbackResultInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public CallbackResultInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return MainPageComponentAbilityIndex.dispatchXscreensList((org.aspectj.lang.JoinPoint)state[0]);
  }
}
