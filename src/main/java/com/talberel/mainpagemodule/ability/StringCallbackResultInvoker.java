package com.talberel.mainpagemodule.ability;

public class StringCallbackResultInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public StringCallbackResultInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Returns the dispatch result. State holds the String argument first, then the a_2.
    paramArrayOfObject = this.state;
    return MainPageComponentAbilityIndex.dispatchCameraCoverPath((String)paramArrayOfObject[0], (org.aspectj.lang.JoinPoint)paramArrayOfObject[1]);
  }
}
