package com.talberel.mainpagemodule.ability;

import com.talberel.dssdecouplelibrary.entity.ComponentMode;

public class ComponentModeResultInvoker extends org.aspectj.runtime.internal.AroundClosure
{
  public ComponentModeResultInvoker(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Slot 0 is a ComponentMode and slot 1 a JoinPoint. Returns whatever dispatchComponentsByStyle
    // returns.
    return MainPageComponentAbilityIndex.dispatchComponentsByStyle((ComponentMode)state[0], (org.aspectj.lang.JoinPoint)state[1]);
  }
}
