package com.talberel.mainpagemodule.ability;

import com.talberel.dssdecouplelibrary.entity.ComponentMode;

public class ComponentModeResultInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ComponentModeResultInvoker(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    // Slot 0 is a ComponentMode and slot 1 an a_2. Returns whatever dispatchComponentsByStyle
    // returns.
    return MainPageComponentAbilityIndex.dispatchComponentsByStyle((ComponentMode)paramArrayOfObject[0], (org.aspectj.lang.JoinPoint)paramArrayOfObject[1]);
  }
}
