/*
 * AroundClosure whose run ignores its arguments, passes five state slots to dispatchNewAlarmDetail
 * and always returns null.
 */
package com.talberel.mainpagemodule.ability;

import androidx.fragment.app.Fragment;

public class FragmentHideInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public FragmentHideInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Slot 3 goes through Conversions.intValue instead of a cast. The other slots must be a
    // Fragment, two Strings and a JoinPoint in that order, or a cast throws.
    MainPageComponentAbilityIndex.dispatchNewAlarmDetail((Fragment)state[0], (String)state[1], (String)state[2], org.aspectj.runtime.internal.Conversions.intValue(state[3]), (org.aspectj.lang.JoinPoint)state[4]);
    return null;
  }
}
