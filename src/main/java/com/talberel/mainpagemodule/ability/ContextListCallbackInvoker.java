package com.talberel.mainpagemodule.ability;

import android.content.Context;

import java.util.List;

public class ContextListCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextListCallbackInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Ignores run's argument. State must hold a Context, a List and a JoinPoint in order. A null slot
    // passes its cast unchanged.
    Object[] state = this.state;
    MainPageComponentAbilityIndex.dispatchPlayOnline((Context)state[0], (List)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
