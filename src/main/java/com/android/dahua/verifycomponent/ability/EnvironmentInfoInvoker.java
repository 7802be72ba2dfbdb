/*
 * Around-closure whose run ignores its arguments and calls getEnvironmentInfoImpl with the join
 * point held in state slot 0.
 */
package com.android.dahua.verifycomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnvironmentInfoInvoker extends AroundClosure {
   public EnvironmentInfoInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      return VerifyComponentAbilityIndex.getEnvironmentInfoImpl((JoinPoint)this.state[0]);
   }
}
