package com.talberel.mainpagemodule.ability;

public class CallbackResultInvoker extends g.a.b.a.a_2
{
  public CallbackResultInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Only slot 0 is read, and any extra state entries are ignored.
    paramArrayOfObject = this.state;
    return MainPageComponentAbilityIndex.dispatchNoArgQuery((g.a.a.a_2)paramArrayOfObject[0]);
  }
}
