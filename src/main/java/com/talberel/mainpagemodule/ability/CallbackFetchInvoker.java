package com.talberel.mainpagemodule.ability;

public class CallbackFetchInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public CallbackFetchInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    // Slot 0 must be an a_2, and the dispatch result is returned directly.
    return MainPageComponentAbilityIndex.dispatchComponentEntities((org.aspectj.lang.JoinPoint)paramArrayOfObject[0]);
  }
}
