/*
 * AroundClosure that passes a Context from state slot 0 and a JoinPoint from slot 1 to
 * dispatchPlaybackModuleKey, returning its result.
 */
package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackResultInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ContextCallbackResultInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return MainPageComponentAbilityIndex.dispatchPlaybackModuleKey((Context)state[0], (org.aspectj.lang.JoinPoint)state[1]);
  }
}
