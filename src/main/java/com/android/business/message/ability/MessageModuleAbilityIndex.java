/*
 * Exposes three static lookups of user, login and platform info, each keyed to the user module
 * ability. Each one passes an AspectJ join point and a matching closure through
 * AbilityIndexAop.intercept. The value returned is whatever intercept yields; the local Body
 * methods, reached only if the closure runs, return null. Any failure passes through rethrow
 * unchanged.
 */
package com.android.business.message.ability;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@AbilityRetrieve("com.android.business.user.ability.UserModuleAbility")
public class MessageModuleAbilityIndex {
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo() throws Exception {
        // 交由 AbilityIndexAop 环绕处理
        try {
            JoinPoint joinPoint = Factory.makeJP(userInfoJoinPoint, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            // The closure carries the join point in state[0]. intercept decides what to return,
            // and its result is cast to UserInfo.
            return (UserInfo) aop.intercept(new UserInfoClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword here only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo() throws Exception {
        // 交由 AbilityIndexAop 环绕处理
        try {
            JoinPoint joinPoint = Factory.makeJP(userLoginInfoJoinPoint, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            return (LoginInfo) aop.intercept(new UserLoginInfoClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static PlatformInfo getPlatformInfo() throws Exception {
        // 交由 AbilityIndexAop 环绕处理
        try {
            JoinPoint joinPoint = Factory.makeJP(platformInfoJoinPoint, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            return (PlatformInfo) aop.intercept(new PlatformInfoClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // Runs before the field declarations below, in text order. Those fields have no
        // initializers, so the values set here are kept; adding "= null" to them would reset the
        // values after this block.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart userInfoJoinPoint;
    private static JoinPoint.StaticPart userLoginInfoJoinPoint;
    private static JoinPoint.StaticPart platformInfoJoinPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageModuleAbilityIndex.java", MessageModuleAbilityIndex.class);

        // Each signature string names the public method and its return type so the join point
        // matches its declaration. Renaming a method or changing its return type requires updating
        // its string here.
        userInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserInfo", "com.android.business.message.ability.MessageModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.UserInfo"), 17);
        userLoginInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserLoginInfo", "com.android.business.message.ability.MessageModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 22);
        platformInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getPlatformInfo", "com.android.business.message.ability.MessageModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.PlatformInfo"), 27);
    }

    static final PlatformInfo getPlatformInfoBody(JoinPoint joinPoint) {
        // Fallback body used only if the closure runs; it yields null.
        return null;
    }

    static final UserInfo getUserInfoBody(JoinPoint joinPoint) {
        return null;
    }

    static final LoginInfo getUserLoginInfoBody(JoinPoint joinPoint) {
        return null;
    }

    // 不声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased. The original Throwable is therefore thrown as is,
        // whether checked, unchecked or an Error.
        throw (T) thrown;
    }
}
