/*
 * Around-closure whose run ignores its arguments and calls clearPswdImpl with the join point kept
 * in state slot 0.
 */
package com.android.dahua.verifycomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearPswdInvoker extends AroundClosure {
   public ClearPswdInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      return VerifyComponentAbilityIndex.clearPswdImpl((JoinPoint)this.state[0]);
   }
}
