package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextCallbackInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Ignores run's argument. State slots must be a Context then a JoinPoint, or the casts throw.
    Object[] state = this.state;
    MainPageComponentAbilityIndex.dispatchMsgById((Context)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
