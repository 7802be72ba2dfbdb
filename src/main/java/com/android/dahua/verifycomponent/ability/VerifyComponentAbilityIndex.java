/*
 * Static entry points to abilities that live in other modules. The keys are listed in
 * @AbilityRetrieve and picked per method by @AUMethod. Each public method builds a JoinPoint from
 * a static part that the class initializer prepares. It wraps that JoinPoint in its matching
 * invoker closure, hands it to AbilityIndexAop.intercept, and casts the result. If the interceptor
 * runs the closure, the local *Impl method runs, and each one returns null. Any Throwable is
 * rethrown unchanged.
 */
package com.android.dahua.verifycomponent.ability;

import com.android.business.entity.EnvironmentInfo;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@AbilityRetrieve({"com.android.business.common.ability.CommonModuleAbility", "com.android.business.user.ability.UserModuleAbility"})
public class VerifyComponentAbilityIndex {
   private static JoinPoint.StaticPart clearPswdPoint;
   private static JoinPoint.StaticPart getEnvironmentInfoPoint;
   private static JoinPoint.StaticPart logoutClearPswdPoint;

   static {
      // Has to run before any facade call, because makeJP reads these static parts and they would
      // be null otherwise.
      initJoinPoints();
   }

   @AUMethod(
      key = "com.android.business.user.ability.UserModuleAbility"
   )
   public static Boolean clearPswd() throws Exception {
       try {
           // this and target are null because the advised methods are static.
           JoinPoint joinPoint = Factory.makeJP(clearPswdPoint, null, null);
           // The closure carries the join point in state slot 0, where ClearPswdInvoker reads it.
           // The result from intercept is cast to Boolean, so a non-Boolean value would throw
           // ClassCastException.
           return (Boolean)AbilityIndexAop.getInstance().intercept((new ClearPswdInvoker(new Object[]{joinPoint})).linkClosureAndJoinPoint(65536));
       } catch (Throwable x) {
           throw rethrow(x);
       }
   }

   @AUMethod(
      key = "com.android.business.common.ability.CommonModuleAbility"
   )
   public static EnvironmentInfo getEnvironmentInfo() throws Exception {
       try {
           JoinPoint joinPoint = Factory.makeJP(getEnvironmentInfoPoint, null, null);
           // Same pattern as clearPswd. The result is cast to EnvironmentInfo, and
           // GestureLockManager relies on it for the application context.
           return (EnvironmentInfo)AbilityIndexAop.getInstance().intercept((new EnvironmentInfoInvoker(new Object[]{joinPoint})).linkClosureAndJoinPoint(65536));
       } catch (Throwable x) {
           throw rethrow(x);
       }
   }

   @AUMethod(
      key = "com.android.business.user.ability.UserModuleAbility"
   )
   public static Boolean logoutClearPswd() throws Exception {
       try {
           JoinPoint joinPoint = Factory.makeJP(logoutClearPswdPoint, null, null);
           // Same pattern, using the logout static part and LogoutClearPswdInvoker.
           return (Boolean)AbilityIndexAop.getInstance().intercept((new LogoutClearPswdInvoker(new Object[]{joinPoint})).linkClosureAndJoinPoint(65536));
       } catch (Throwable x) {
           throw rethrow(x);
       }
   }

   static final EnvironmentInfo getEnvironmentInfoImpl(JoinPoint joinPoint) {
      return null;
   }

   private static void initJoinPoints() {
       Factory factory = new Factory("VerifyComponentAbilityIndex.java", VerifyComponentAbilityIndex.class);
       // Each signature records the method name, declaring class, no parameters, the declared
       // Exception and the return type, matching the facades above.
       getEnvironmentInfoPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getEnvironmentInfo", "com.android.dahua.verifycomponent.ability.VerifyComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.EnvironmentInfo"), 13);
       clearPswdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "clearPswd", "com.android.dahua.verifycomponent.ability.VerifyComponentAbilityIndex", "", "", "java.lang.Exception", "java.lang.Boolean"), 19);
       logoutClearPswdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "logoutClearPswd", "com.android.dahua.verifycomponent.ability.VerifyComponentAbilityIndex", "", "", "java.lang.Exception", "java.lang.Boolean"), 24);
   }

   static final Boolean clearPswdImpl(JoinPoint joinPoint) {
      return null;
   }

   static final Boolean logoutClearPswdImpl(JoinPoint joinPoint) {
      return null;
   }

   // Always throws. The unchecked cast lets a checked Throwable leave without wrapping. The
   // RuntimeException return type lets callers write "throw rethrow(x)" so the compiler treats the
   // path as ended.
   static private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
