package com.talberel.mainpagemodule.ability;

import android.content.Context;
import android.view.View;

import java.util.List;

public class ContextListViewCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextListViewCallbackInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Four slots: Context, List, View, JoinPoint. run's own argument is discarded, and any slot out of
    // order throws ClassCastException.
    Object[] state = this.state;
    MainPageComponentAbilityIndex.dispatchPlayOnlineShareElement((Context)state[0], (List)state[1], (View)state[2], (org.aspectj.lang.JoinPoint)state[3]);
    return null;
  }
}
