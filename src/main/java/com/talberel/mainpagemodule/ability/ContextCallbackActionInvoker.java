package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackActionInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextCallbackActionInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Slots are a Context then an a_2. run's argument is discarded and null is always returned.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchFavoritesFolder((Context)paramArrayOfObject[0], (org.aspectj.lang.JoinPoint)paramArrayOfObject[1]);
    return null;
  }
}
