/*
 * Gives static accessors for user and environment info that other ability units supply. Each
 * accessor builds an AspectJ join point from a static part prepared at class load. It wraps that
 * join point in a closure and hands it to AbilityIndexAop.intercept, which produces the return
 * value. If the closure body runs itself, it returns null. @AUMethod names the ability key that
 * the value comes from.
 */
package com.android.dahua.recentplaymodule.ability;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description: 能力索引类
 *
 */
@AbilityRetrieve({"com.android.business.common.ability.CommonModuleAbility","com.android.business.user.ability.UserModuleAbility"})
public class RecentPlayModuleAbilityIndex {

    static {
        // The join-point fields below have no initializers, so declaring them after this block
        // does not reset the values it sets.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart userInfoJoinPoint;
    private static JoinPoint.StaticPart environmentInfoJoinPoint;

    private static void initJoinPoints() {
        // Builds the method-execution signatures that the accessors below describe, with modifiers
        // "9" and Exception as the declared throw type.
        Factory factory = new Factory("RecentPlayModuleAbilityIndex.java", RecentPlayModuleAbilityIndex.class);
        userInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserInfo", "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.UserInfo"),14);
        environmentInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getEnvironmentInfo", "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.EnvironmentInfo"),19);
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static EnvironmentInfo getEnvironmentInfo() throws Exception{
        try {
            // Null target and null arguments, since both accessors are static and take no
            // parameters.
            JoinPoint joinPoint = Factory.makeJP(environmentInfoJoinPoint, (Object) null,(Object[]) null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] args = new Object[] { joinPoint };
            return (EnvironmentInfo) aop.intercept(new EnvironmentInfoJoinPoint(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            // Rethrows any Throwable unwrapped, including checked ones, so callers see the
            // interceptor's original exception.
            throw rethrow(th);
        }
    }

    // Closure body for getEnvironmentInfo; whatever the interceptor returns is what callers get.
    static final EnvironmentInfo fetchEnvironmentInfo(JoinPoint thisJoinPoint) {
        return null;
    }
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo() throws Exception{
        try {
            JoinPoint joinPoint = Factory.makeJP(userInfoJoinPoint, (Object) null,(Object[]) null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] args = new Object[] { joinPoint };
            return (UserInfo) aop.intercept(new UserInfoJoinPoint(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Closure body for getUserInfo; it returns null in the same way.
    static final UserInfo fetchUserInfo(JoinPoint thisJoinPoint) {
        return null;
    }

    // The unchecked cast to T lets a checked exception pass without being declared, and the
    // RuntimeException return type lets callers write throw.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable th) throws T {
        throw (T) th;
    }
}
