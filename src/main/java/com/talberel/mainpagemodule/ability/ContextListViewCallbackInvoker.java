package com.talberel.mainpagemodule.ability;

import android.content.Context;
import android.view.View;

import java.util.List;

public class ContextListViewCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextListViewCallbackInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Four slots: Context, List, View, a_2. run's own argument is discarded, and any slot out of
    // order throws ClassCastException.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchPlayOnlineShareElement((Context)paramArrayOfObject[0], (List)paramArrayOfObject[1], (View)paramArrayOfObject[2], (org.aspectj.lang.JoinPoint)paramArrayOfObject[3]);
    return null;
  }
}
