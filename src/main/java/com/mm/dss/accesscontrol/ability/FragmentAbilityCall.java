package com.mm.dss.accesscontrol.ability;

import com.talberel.uicommonlib.base.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentAbilityCall extends AroundClosure {
  public FragmentAbilityCall(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // The closure state holds the target's arguments in order: the fragment first, then the join
    // point.
    Object[] state = this.state;
    BaseFragment baseFragment = (BaseFragment)state[0];
    JoinPoint joinPoint = (JoinPoint)state[1];
    return AccessComponentAbilityIndex.getSelectedChannelsBody(baseFragment, joinPoint);
  }
}
