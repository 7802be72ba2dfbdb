package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextCallbackInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Ignores run's argument. State slots must be a Context then an a_2, or the casts throw.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchMsgById((Context)paramArrayOfObject[0], (org.aspectj.lang.JoinPoint)paramArrayOfObject[1]);
    return null;
  }
}
