package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackRegistrar extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextCallbackRegistrar(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Forwards state slots Context and JoinPoint to dispatchScanMain. run always returns null.
    Object[] state = this.state;
    MainPageComponentAbilityIndex.dispatchScanMain((Context)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
