package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackRegistrar extends g.a.b.a.a_2
{
  public ContextCallbackRegistrar(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Forwards state slots Context and a_2 to dispatchScanMain. run always returns null.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchScanMain((Context)paramArrayOfObject[0], (g.a.a.a_2)paramArrayOfObject[1]);
    return null;
  }
}
