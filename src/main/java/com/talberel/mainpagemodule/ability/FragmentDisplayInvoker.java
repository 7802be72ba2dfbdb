package com.talberel.mainpagemodule.ability;

import androidx.fragment.app.Fragment;

public class FragmentDisplayInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public FragmentDisplayInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Five slots: a Fragment and two Strings, then slot 3 passed through Conversions.intValue rather than cast,
    // then a JoinPoint.
    MainPageComponentAbilityIndex.dispatchAlarmDetail((Fragment)state[0], (String)state[1], (String)state[2], org.aspectj.runtime.internal.Conversions.intValue(state[3]), (org.aspectj.lang.JoinPoint)state[4]);
    return null;
  }
}
