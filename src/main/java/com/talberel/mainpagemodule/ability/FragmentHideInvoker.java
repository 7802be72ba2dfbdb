package com.talberel.mainpagemodule.ability;

import androidx.fragment.app.Fragment;

public class FragmentHideInvoker extends g.a.b.a.a_2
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
    MainPageComponentAbilityIndex.dispatchNewAlarmDetail((Fragment)paramArrayOfObject[0], (String)paramArrayOfObject[1], (String)paramArrayOfObject[2], g.a.b.a.b_2.b(paramArrayOfObject[3]), (g.a.a.a_2)paramArrayOfObject[4]);
    return null;
  }
}
