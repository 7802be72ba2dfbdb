package com.talberel.mainpagemodule.ability;

import androidx.fragment.app.Fragment;

public class FragmentDisplayInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public FragmentDisplayInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    // Five slots: a Fragment and two Strings, then slot 3 passed through b_2.b rather than cast,
    // then an a_2.
    MainPageComponentAbilityIndex.dispatchAlarmDetail((Fragment)paramArrayOfObject[0], (String)paramArrayOfObject[1], (String)paramArrayOfObject[2], org.aspectj.runtime.internal.Conversions.intValue(paramArrayOfObject[3]), (org.aspectj.lang.JoinPoint)paramArrayOfObject[4]);
    return null;
  }
}
