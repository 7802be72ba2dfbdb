package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackActionInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextCallbackActionInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Slots are a Context then a JoinPoint. run's argument is discarded and null is always returned.
    Object[] state = this.state;
    MainPageComponentAbilityIndex.dispatchFavoritesFolder((Context)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
