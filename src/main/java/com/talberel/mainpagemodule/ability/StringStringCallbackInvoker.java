package com.talberel.mainpagemodule.ability;

public class StringStringCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public StringStringCallbackInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Two String slots come before the a_2. Swapping them still passes both casts but passes the
    // Strings swapped.
    paramArrayOfObject = this.state;
    return MainPageComponentAbilityIndex.dispatchHasMenuRight((String)paramArrayOfObject[0], (String)paramArrayOfObject[1], (org.aspectj.lang.JoinPoint)paramArrayOfObject[2]);
  }
}
