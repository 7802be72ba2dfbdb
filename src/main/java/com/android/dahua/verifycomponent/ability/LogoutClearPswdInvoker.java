/*
 * Around-closure whose run ignores its arguments and calls logoutClearPswdImpl with the join point
 * held in state slot 0.
 */
package com.android.dahua.verifycomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogoutClearPswdInvoker extends AroundClosure {
   public LogoutClearPswdInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      return VerifyComponentAbilityIndex.logoutClearPswdImpl((JoinPoint)this.state[0]);
   }
}
