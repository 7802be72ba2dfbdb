package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class StringContextCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public StringContextCallbackInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // run ignores its argument; state must hold a String, a Context and a JoinPoint in that order, or a
    // cast throws.
    Object[] state = this.state;
    MainPageComponentAbilityIndex.dispatchFavoritesChannel((String)state[0], (Context)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
