package com.talberel.mainpagemodule.ability;

import androidx.fragment.app.Fragment;

public class FragmentHideInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public FragmentHideInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    // Same slot layout as FragmentDisplayInvoker, but it calls dispatchNewAlarmDetail. run always
    // returns null.
    MainPageComponentAbilityIndex.dispatchNewAlarmDetail((Fragment)paramArrayOfObject[0], (String)paramArrayOfObject[1], (String)paramArrayOfObject[2], org.aspectj.runtime.internal.Conversions.intValue(paramArrayOfObject[3]), (org.aspectj.lang.JoinPoint)paramArrayOfObject[4]);
    return null;
  }
}
