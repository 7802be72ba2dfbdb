package com.talberel.mainpagemodule.ability;

import java.util.List;

public class ListCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ListCallbackInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Ignores run's argument. State slot 0 is cast to a raw List and slot 1 to an a_2.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchAddComponent((List)paramArrayOfObject[0], (org.aspectj.lang.JoinPoint)paramArrayOfObject[1]);
    return null;
  }
}
