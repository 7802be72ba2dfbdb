package com.talberel.mainpagemodule.ability;

public class StringStringCallbackInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public StringStringCallbackInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Two String slots come before the JoinPoint. Swapping them still passes both casts but passes the
    // Strings swapped.
    Object[] state = this.state;
    return MainPageComponentAbilityIndex.dispatchHasMenuRight((String)state[0], (String)state[1], (org.aspectj.lang.JoinPoint)state[2]);
  }
}
