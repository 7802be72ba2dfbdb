package com.talberel.mainpagemodule.ability;

public class CallbackResultReader extends g.a.b.a.a_2
{
  public CallbackResultReader(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Reads only state slot 0 as an a_2 and returns the dispatch result.
    paramArrayOfObject = this.state;
    return MainPageComponentAbilityIndex.dispatchUserInfo((g.a.a.a_2)paramArrayOfObject[0]);
  }
}
