package com.talberel.mainpagemodule.ability;

import android.content.Context;

import java.util.List;

public class ContextListCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextListCallbackInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Ignores run's argument. State must hold a Context, a List and an a_2 in order. A null slot
    // passes its cast unchanged.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchPlayOnline((Context)paramArrayOfObject[0], (List)paramArrayOfObject[1], (org.aspectj.lang.JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
