package com.talberel.mainpagemodule.ability;

public class StringStringCallbackInvoker extends g.a.b.a.a_2
{
  public StringStringCallbackInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Two String slots come before the a_2. Swapping them still passes both casts but passes the
    // Strings swapped.
    paramArrayOfObject = this.state;
    return MainPageComponentAbilityIndex.dispatchHasMenuRight((String)paramArrayOfObject[0], (String)paramArrayOfObject[1], (g.a.a.a_2)paramArrayOfObject[2]);
  }
}
