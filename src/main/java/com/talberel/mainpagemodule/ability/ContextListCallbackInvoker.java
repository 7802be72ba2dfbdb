package com.talberel.mainpagemodule.ability;

import android.content.Context;

import java.util.List;

public class ContextListCallbackInvoker extends g.a.b.a.a_2
{
  public ContextListCallbackInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Ignores run's argument. State must hold a Context, a List and an a_2 in order. A null slot
    // passes its cast unchanged.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchPlayOnline((Context)paramArrayOfObject[0], (List)paramArrayOfObject[1], (g.a.a.a_2)paramArrayOfObject[2]);
    return null;
  }
}
