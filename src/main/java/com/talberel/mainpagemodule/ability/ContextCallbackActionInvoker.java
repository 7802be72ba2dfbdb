package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class ContextCallbackActionInvoker extends g.a.b.a.a_2
{
  public ContextCallbackActionInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Slots are a Context then an a_2. run's argument is discarded and null is always returned.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchFavoritesFolder((Context)paramArrayOfObject[0], (g.a.a.a_2)paramArrayOfObject[1]);
    return null;
  }
}
