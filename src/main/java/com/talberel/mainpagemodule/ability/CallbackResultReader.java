package com.talberel.mainpagemodule.ability;

public class CallbackResultReader extends org.aspectj.runtime.internal.AroundClosure
{
  public CallbackResultReader(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Reads only state slot 0 as an a_2 and returns the dispatch result.
    paramArrayOfObject = this.state;
    return MainPageComponentAbilityIndex.dispatchUserInfo((org.aspectj.lang.JoinPoint)paramArrayOfObject[0]);
  }
}
