package com.talberel.mainpagemodule.ability;

public class StringCallbackResultInvoker extends g.a.b.a.a_2
{
  public StringCallbackResultInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Returns the dispatch result. State holds the String argument first, then the a_2.
    paramArrayOfObject = this.state;
    return MainPageComponentAbilityIndex.dispatchCameraCoverPath((String)paramArrayOfObject[0], (g.a.a.a_2)paramArrayOfObject[1]);
  }
}
