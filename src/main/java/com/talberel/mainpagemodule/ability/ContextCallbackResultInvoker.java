package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackResultInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextCallbackResultInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Unlike the void dispatchers, this returns the dispatch result to the caller of run.
    paramArrayOfObject = this.state;
    return MainPageComponentAbilityIndex.dispatchPlaybackModuleKey((Context)paramArrayOfObject[0], (org.aspectj.lang.JoinPoint)paramArrayOfObject[1]);
  }
}
