/*
 * Static entry points through which this module calls the two abilities named in @AbilityRetrieve:
 * starting a video-talk call, and reading user info, login info and the call number. Each public
 * method builds an AspectJ JoinPoint from a static part prepared at class load and packs its
 * arguments with it into the matching closure. It then hands the closure to
 * AbilityIndexAop.intercept, whose return value is cast and returned. The Impl methods that the
 * closures call return null or do nothing, and any Throwable is thrown on unchanged through
 * rethrow.
 */
package com.talberel.videotalkmodule.ability;

import android.content.Context;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * VideoTalkModuleAbility接口的api集合
 */
@AbilityRetrieve({"com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility", "com.android.business.user.ability.UserModuleAbility"})
public class VideoTalkModuleAbilityIndex{
    // Filled once by preClinit from the static initialiser, before any public method can run.
    private static JoinPoint.StaticPart startVideoTalkCallPart = null;
    private static JoinPoint.StaticPart getUserInfoPart = null;
    private static JoinPoint.StaticPart getUserLoginInfoPart = null;
    private static JoinPoint.StaticPart getCallNumberPart = null;

    static {
        preClinit();
    }

    // 构建各方法执行时使用的切入点信息
    private static void preClinit() {
        Factory factory = new Factory("VideoTalkModuleAbilityIndex.java", VideoTalkModuleAbilityIndex.class);
        // "9" is the modifier set public (1) plus static (8); parameter types and names are
        // colon-separated and must stay in step with the method's real signature.
        startVideoTalkCallPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "startVideoTalkCallInActivity",
                "com.talberel.videotalkmodule.ability.VideoTalkModuleAbilityIndex",
                "android.content.Context:java.lang.String", "context:vtCallNotifyInfo", "java.lang.Exception", "void"),
                15);
        getUserInfoPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getUserInfo", "com.talberel.videotalkmodule.ability.VideoTalkModuleAbilityIndex", "", "",
                "java.lang.Exception", "com.android.business.entity.UserInfo"), 20);
        getUserLoginInfoPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getUserLoginInfo", "com.talberel.videotalkmodule.ability.VideoTalkModuleAbilityIndex", "",
                "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 25);
        getCallNumberPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getCallNumber", "com.talberel.videotalkmodule.ability.VideoTalkModuleAbilityIndex", "", "",
                "java.lang.Exception", "java.lang.String"), 30);
    }

    /**
     * 启动可视对讲的入口
     * @param context   上下文
     * @param vtCallNotifyInfo 呼叫通知信息
     * @throws Exception
     */
    @AUMethod(key = "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility")
    public static void startVideoTalkCallInActivity(Context context, String vtCallNotifyInfo) throws Exception{
        try {
            // The two nulls are the this and target objects, which a static method lacks; the two
            // arguments follow in declared order.
            JoinPoint joinPoint = Factory.makeJP(startVideoTalkCallPart, null, null, context, vtCallNotifyInfo);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            // The order must match what StartVideoTalkCallJoinPoint.run reads: Context, then the
            // string, then the JoinPoint.
            Object[] state = {context, vtCallNotifyInfo, joinPoint};
            // The method returns void, so whatever intercept returns is dropped.
            aspect.intercept(new StartVideoTalkCallJoinPoint(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 获取用户基本信息
     * @throws Exception
     */
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo() throws Exception{
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserInfoPart, null, null);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            // The result is cast, so intercept must return a UserInfo or null; anything else gives
            // a ClassCastException, which reaches the caller through rethrow.
            return (UserInfo) aspect.intercept(new GetUserInfoJoinPoint(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 获取登录信息
     * @throws Exception
     */
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo() throws Exception{
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserLoginInfoPart, null, null);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            return (LoginInfo) aspect.intercept(new GetUserLoginInfoJoinPoint(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 获取呼叫号码
     * @throws Exception
     */
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static String getCallNumber() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getCallNumberPart, null, null);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            return (String) aspect.intercept(new GetCallNumberJoinPoint(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final String getCallNumberImpl(JoinPoint joinPoint) {
        return null;
    }

    static final void startVideoTalkCallInActivityImpl(Context context, String vtCallNotifyInfo, JoinPoint joinPoint) {
    }

    static final UserInfo getUserInfoImpl(JoinPoint joinPoint) {
        return null;
    }

    static final LoginInfo getUserLoginInfoImpl(JoinPoint joinPoint) {
        return null;
    }

    // 将任意异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
