package com.talberel.mainpagemodule.ability;

public class CallbackFetchInvoker extends g.a.b.a.a_2
{
  public CallbackFetchInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    // Slot 0 must be an a_2, and the dispatch result is returned directly.
    return MainPageComponentAbilityIndex.dispatchComponentEntities((g.a.a.a_2)paramArrayOfObject[0]);
  }
}
