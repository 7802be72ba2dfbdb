/*
 * Gives callers static entry points for common-module and push operations. A static block builds
 * one join-point static part per method, recording its name, parameter, thrown type and return
 * type. Each method wraps its arguments in a join point, passes it through intercept to
 * AbilityIndexAop, and casts or unboxes whatever comes back. Failures are rethrown unchanged, so
 * checked exceptions from the routed call reach callers through the declared throws Exception.
 */
package com.android.business.user.ability;

import com.android.business.common.PushWatcher;
import com.android.business.entity.EnvironmentInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Each method hands its join point to AbilityIndexAop, which routes the call to the ability named
 * in its annotation.
 */
@AbilityRetrieve("com.android.business.common.ability.CommonModuleAbility")
public class UserModuleAbilityIndex {
    /**
     * The static parts are built once in the static block and shared by every call, and each call
     * makes a fresh join point from them.
     */
    private static JoinPoint.StaticPart setPlatformPart;
    private static JoinPoint.StaticPart setWebPortPart;
    private static JoinPoint.StaticPart addEventWatcherPart;
    private static JoinPoint.StaticPart getEnvironmentInfoPart;
    private static JoinPoint.StaticPart addMsgPart;
    private static JoinPoint.StaticPart getPushTypePart;

    static {
        Factory factory = new Factory("UserModuleAbilityIndex.java", UserModuleAbilityIndex.class);
        // Each signature lists the declaring type, parameter type and name, thrown type and return
        // type; methods with no parameters pass empty strings for both parameter fields.
        setPlatformPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setPlatform", "com.android.business.user.ability.UserModuleAbilityIndex", "java.lang.String", "platform", "java.lang.Exception", "void"), 52);
        setWebPortPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setWebPort", "com.android.business.user.ability.UserModuleAbilityIndex", "int", "port", "java.lang.Exception", "void"), 57);
        addEventWatcherPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "addEventWatcher", "com.android.business.user.ability.UserModuleAbilityIndex", "com.android.business.common.PushWatcher", "pushWatcher", "java.lang.Exception", "java.lang.Boolean"), 62);
        getEnvironmentInfoPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getEnvironmentInfo", "com.android.business.user.ability.UserModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.EnvironmentInfo"), 67);
        addMsgPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "addMsg", "com.android.business.user.ability.UserModuleAbilityIndex", "java.lang.String", "jsonMsg", "java.lang.Exception", "void"), 72);
        getPushTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getPushType", "com.android.business.user.ability.UserModuleAbilityIndex", "", "", "java.lang.Exception", "int"), 77);
    }

    // The methods have no bodies of their own: the closure proceeds to nothing and yields null.
    private static Object intercept(JoinPoint joinPoint) throws Exception {
        try {
            // Whatever the aspect returns becomes the method's result, and any throwable it
            // raises, checked or not, is passed to rethrow.
            return AbilityIndexAop.getInstance().intercept(new UserModuleAbilityIndexClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...), because the
        // method never returns normally.
        throw (T) thrown;
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static void setPlatform(String platform) throws Exception {
        intercept(Factory.makeJP(setPlatformPart, null, null, platform));
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static void setWebPort(int port) throws Exception {
        // Conversions.intObject boxes the int so that it fits the join point's Object argument
        // array.
        intercept(Factory.makeJP(setWebPortPart, null, null, Conversions.intObject(port)));
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static Boolean addEventWatcher(PushWatcher pushWatcher) throws Exception {
        // A null result stays null, and a result of any other type fails this cast with
        // ClassCastException.
        return (Boolean) intercept(Factory.makeJP(addEventWatcherPart, null, null, pushWatcher));
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static EnvironmentInfo getEnvironmentInfo() throws Exception {
        // No arguments follow the two nulls, which fill the this and target slots that a static
        // method does not have.
        return (EnvironmentInfo) intercept(Factory.makeJP(getEnvironmentInfoPart, null, null));
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static void addMsg(String jsonMsg) throws Exception {
        intercept(Factory.makeJP(addMsgPart, null, null, jsonMsg));
    }

    /**
     * This method is routed to a different ability key than every other method here.
     */
    @AUMethod(key = "com.talberel.dhpush.ability.DHPushModuleAbility")
    public static int getPushType() throws Exception {
        // A null result unboxes to 0.
        return Conversions.intValue(intercept(Factory.makeJP(getPushTypePart, null, null)));
    }

}
