package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class StringContextCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public StringContextCallbackInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // run ignores its argument; state must hold a String, a Context and an a_2 in that order, or a
    // cast throws.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchFavoritesChannel((String)paramArrayOfObject[0], (Context)paramArrayOfObject[1], (org.aspectj.lang.JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
