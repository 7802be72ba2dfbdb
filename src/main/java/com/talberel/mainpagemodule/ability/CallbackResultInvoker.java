package com.talberel.mainpagemodule.ability;

public class CallbackResultInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public CallbackResultInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Only slot 0 is read, and any extra state entries are ignored.
    paramArrayOfObject = this.state;
    return MainPageComponentAbilityIndex.dispatchXscreensList((org.aspectj.lang.JoinPoint)paramArrayOfObject[0]);
  }
}
