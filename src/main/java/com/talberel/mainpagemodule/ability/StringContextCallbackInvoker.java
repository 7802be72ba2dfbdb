package com.talberel.mainpagemodule.ability;

import android.content.Context;

public class StringContextCallbackInvoker extends g.a.b.a.a_2
{
  public StringContextCallbackInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // run ignores its argument; state must hold a String, a Context and an a_2 in that order, or a
    // cast throws.
    paramArrayOfObject = this.state;
    MainPageComponentAbilityIndex.dispatchFavoritesChannel((String)paramArrayOfObject[0], (Context)paramArrayOfObject[1], (g.a.a.a_2)paramArrayOfObject[2]);
    return null;
  }
}
