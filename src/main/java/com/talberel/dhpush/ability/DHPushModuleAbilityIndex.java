/*
 * Exposes two static proxy methods keyed to a common-module ability, each routed through
 * AbilityIndexAop instead of running its own body. A static initializer builds one AspectJ static
 * join point per method. Each call makes a join point from it, wraps that in an around closure
 * whose run calls the matching invoke method, and passes the linked closure to
 * AbilityIndexAop.intercept, casting the result. The invoke bodies return null, so any real value
 * comes from the interceptor. Any Throwable from interception is rethrown unchanged rather than
 * wrapped.
 */
package com.talberel.dhpush.ability;

import com.android.business.entity.EnvironmentInfo;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@AbilityRetrieve("com.android.business.common.ability.CommonModuleAbility")
public class DHPushModuleAbilityIndex {
    private static JoinPoint.StaticPart environmentInfoPoint = null;
    private static JoinPoint.StaticPart pushEnabledPoint = null;


    static {
        // The join points must exist before either proxy runs, so they are built once when the
        // class loads.
        initJoinPoints();
    }

    /**
     * invoke proxy
     */
    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static EnvironmentInfo getEnvironmentInfo() throws Exception {
        try {
            JoinPoint joinpoint = Factory.makeJP(environmentInfoPoint, null, null);
            // The join point travels as the closure's first state slot, which is where
            // EnvironmentInfoInvoker reads it back.
            return (EnvironmentInfo) AbilityIndexAop.getInstance().intercept(new EnvironmentInfoInvoker(new Object[]{joinpoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Original body of getEnvironmentInfo, run through the around closure.
    static final EnvironmentInfo invokeEnvironmentInfo(JoinPoint j) {
        return null;
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static Boolean isPushNotificationEnabled() throws Exception {
        try {
            JoinPoint joinpoint = Factory.makeJP(pushEnabledPoint, null, null);
            return (Boolean) AbilityIndexAop.getInstance().intercept(new PushEnabledInvoker(new Object[]{joinpoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Original body of isPushNotificationEnabled, run through the around closure.
    static final Boolean invokePushEnabled(JoinPoint j) {
        return null;
    }

    /**
     * T is inferred as RuntimeException at each call site and the cast is erased, so the original
     * throwable, checked or not, propagates as is; the RuntimeException return type only lets
     * callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    // Builds the static join points of the indexed methods.
    private static void initJoinPoints() {
        // The factory records the source file name and class that the static join points report.
        Factory factory = new Factory("DHPushModuleAbilityIndex.java", DHPushModuleAbilityIndex.class);
        environmentInfoPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getEnvironmentInfo", "com.talberel.dhpush.ability.DHPushModuleAbilityIndex", "", "", Exception.class.getName(), EnvironmentInfo.class.getName()), 13);
        pushEnabledPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isPushNotificationEnabled", "com.talberel.dhpush.ability.DHPushModuleAbilityIndex", "", "", Exception.class.getName(), Boolean.class.getName()), 19);
    }

}
