package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackRegistrar extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextCallbackRegistrar(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Forwards state slots Context and a_2 to dispatchScanMain. run always returns null.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchScanMain((Context)paramArrayOfObject[0], (org.aspectj.lang.JoinPoint)paramArrayOfObject[1]);
    return null;
  }
}
