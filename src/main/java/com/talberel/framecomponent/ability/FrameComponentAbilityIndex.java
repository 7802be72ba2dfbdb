/*
 * Gives callers static entry points into several ability units, each tagged by @AUMethod with the
 * key of the unit it belongs to. Every entry point takes the same path: it builds an AspectJ join
 * point from a prepared static part and its arguments, packs the arguments and that join point
 * into a state array, wraps the array in an around-closure task, and passes it to
 * AbilityIndexAop.intercept, casting the result to the declared type. The static parts are created
 * once by initJoinPoints from the static initializer. The package-private ...JoinPoint methods
 * take the same parameters plus the join point and return null or nothing, so returned values are
 * whatever intercept yields.
 */
package com.talberel.framecomponent.ability;

import android.content.Context;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;
import java.util.Stack;

@AbilityRetrieve({
        "com.talberel.framecomponent.ability.FrameComponentAbility",
        "com.android.dahua.map.ability.MapModuleAbility",
        "com.talberel.messagecomponent.ability.MessageComponentAbility",
        "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility",
        "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility",
        "com.talberel.videotalkmodule.ability.VideoTalkModuleAbility",
        "com.android.business.user.ability.UserModuleAbility",
        "com.talberel.alarm.ability.AlarmComponentAbility"
})
public class FrameComponentAbilityIndex {
    static {
        // Runs before any entry point can be called and fills the static parts that makeJP needs.
        // The fields below have no initializers, so nothing later in static initialization
        // overwrites them. Adding an initializer such as null to them would reset them after this
        // block, since static initializers run in textual order.
        FrameComponentAbilityIndex.initJoinPoints();
    }

    // One AspectJ static part per entry point, built once and shared by every call; each describes
    // the method-execution signature used when that entry point's join point is made.
    private static JoinPoint.StaticPart setCMSOnlineStaticPart;
    private static JoinPoint.StaticPart loadSchemeListStaticPart;
    private static JoinPoint.StaticPart startAlarmPendingActivityForResultStaticPart;
    private static JoinPoint.StaticPart getComponentsByStyleStaticPart;
    private static JoinPoint.StaticPart getMapTypeAsyncStaticPart;
    private static JoinPoint.StaticPart getMapStackEntityStaticPart;
    private static JoinPoint.StaticPart connectSCSWithoutPortStaticPart;
    private static JoinPoint.StaticPart hasMenuRightStaticPart;
    private static JoinPoint.StaticPart getReusedStatusStaticPart;
    private static JoinPoint.StaticPart getUserInfoStaticPart;
    private static JoinPoint.StaticPart saveUserToDBStaticPart;
    private static JoinPoint.StaticPart getUserLoginInfoStaticPart;
    private static JoinPoint.StaticPart logoutClearPswdStaticPart;

    // Takes the entry point's parameters followed by the join point, the same order as the state
    // array, and returns null.
    static final Boolean hasMenuRightJoinPoint(String componentKey, String moduleKey, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static List<ComponentEntity> getComponentsByStyle(ComponentMode componentMode) throws Exception {
        try {
            // A new join point and closure are made on every call; only the static part is shared
            // between calls.
            JoinPoint joinPoint = Factory.makeJP(getComponentsByStyleStaticPart, null, null, componentMode);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {componentMode, joinPoint};
            // The cast is unchecked, so the caller gets whatever intercept returns, which must be
            // a List or null.
            return (List) aop.intercept(new ComponentModeAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // rethrowUnchecked throws the caught Throwable itself, so callers see the original
            // exception, checked or not, without wrapping. The throw keyword here only gives the
            // method no path that lacks a return.
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    @AUMethod(key = "com.android.dahua.map.ability.MapModuleAbility")
    public static Stack getMapStackEntity(Context context) throws Exception {
        try {
            // The Context is both the join point's argument and state[0], the slot MapStackInvoker
            // casts back to Context.
            JoinPoint joinPoint = Factory.makeJP(getMapStackEntityStaticPart, null, null, context);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {context, joinPoint};
            // MapStackInvoker's run returns the null from getMapStackEntityJoinPoint, so any
            // non-null Stack returned here must come from intercept itself.
            return (Stack) aop.intercept(new MapStackInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final List getComponentsByStyleJoinPoint(ComponentMode componentMode, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.dahua.map.ability.MapModuleAbility")
    public static void getMapTypeAsync() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getMapTypeAsyncStaticPart, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            // Void entry points discard the return value of intercept; only its side effects and
            // exceptions reach the caller.
            aop.intercept(new ListAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final void getMapTypeAsyncJoinPoint(JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility")
    public static void loadSchemeList(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(loadSchemeListStaticPart, null, null, context);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {context, joinPoint};
            aop.intercept(new RegisterAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final void loadSchemeListJoinPoint(Context context, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.alarm.ability.AlarmComponentAbility")
    public static void startAlarmPendingActivityForResult(Context context, String alarmId, int requestCode) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startAlarmPendingActivityForResultStaticPart, null, null,
                    new Object[]{context, alarmId, Conversions.intObject(requestCode)});
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {context, alarmId, Conversions.intObject(requestCode), joinPoint};
            aop.intercept(new BindAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final void startAlarmPendingActivityForResultJoinPoint(Context context, String alarmId, int requestCode, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility")
    public static void setCMSOnline(boolean isCMSOnline) throws Exception {
        try {
            // The boolean is boxed separately for makeJP and for the state array; both boxes hold
            // the same value.
            JoinPoint joinPoint = Factory.makeJP(setCMSOnlineStaticPart, null, null, Conversions.booleanObject(isCMSOnline));
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {Conversions.booleanObject(isCMSOnline), joinPoint};
            aop.intercept(new UnwrapAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final void setCMSOnlineJoinPoint(boolean isCMSOnline, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.videotalkmodule.ability.VideoTalkModuleAbility")
    public static void connectSCSWithoutPort(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(connectSCSWithoutPortStaticPart, null, null, context);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {context, joinPoint};
            aop.intercept(new AttachAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final void connectSCSWithoutPortJoinPoint(Context context, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static Boolean hasMenuRight(String componentKey, String moduleKey) throws Exception {
        try {
            // Two arguments go to makeJP individually, in the same order as in the state array.
            JoinPoint joinPoint = Factory.makeJP(hasMenuRightStaticPart, null, null, componentKey, moduleKey);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {componentKey, moduleKey, joinPoint};
            // A null from intercept comes back as a null Boolean, so callers that unbox it into a
            // boolean must check for null first.
            return (Boolean) aop.intercept(new InvokeStringAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static String getReusedStatus() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getReusedStatusStaticPart, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            // Same shape with no arguments: the state array holds only the join point.
            return (String) aop.intercept(new ResolveAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final String getReusedStatusJoinPoint(JoinPoint joinPoint) {
        return null;
    }

    // Called by MapStackInvoker.run with the stored context and join point; returns null.
    static final Stack getMapStackEntityJoinPoint(Context context, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserInfoStaticPart, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            return (UserInfo) aop.intercept(new ProbeAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final UserInfo getUserInfoJoinPoint(JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static void saveUserToDB(UserDBInfo userDBInfo) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(saveUserToDBStaticPart, null, null, userDBInfo);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {userDBInfo, joinPoint};
            // The UserDBInfo is passed on unchanged, as the join point argument and as state[0].
            aop.intercept(new UserDbAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final void saveUserToDBJoinPoint(UserDBInfo userDBInfo, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserLoginInfoStaticPart, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            // A result of another type fails the cast with ClassCastException here, inside the
            // try, and is rethrown unchanged.
            return (LoginInfo) aop.intercept(new FetchAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final LoginInfo getUserLoginInfoJoinPoint(JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static Boolean logoutClearPswd() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(logoutClearPswdStaticPart, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            Object[] state = {joinPoint};
            return (Boolean) aop.intercept(new DetachAbilityTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw FrameComponentAbilityIndex.rethrowUnchecked(throwable);
        }
    }

    static final Boolean logoutClearPswdJoinPoint(JoinPoint joinPoint) {
        return null;
    }

    // Generic rethrow: T is inferred as RuntimeException at each call site, so throwing the
    // Throwable cast to T needs no throws clause for checked types, and the cast does nothing at
    // run time because of erasure. It never returns normally; the RuntimeException return type
    // only lets callers write throw.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static void initJoinPoints() {
        // The file name and class passed here identify the source the static parts report.
        Factory joinPointFactory = new Factory("FrameComponentAbilityIndex.java", FrameComponentAbilityIndex.class);
        // Each makeMethodSig call gives the modifiers, the name and the declaring type, then the
        // parameter types and parameter names separated by colons, then the exception types and
        // the return type. An empty string means no parameters.
        setCMSOnlineStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "setCMSOnline", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "boolean",
                "b", "java.lang.Exception", "void"), 27);
        loadSchemeListStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "loadSchemeList", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "android.content.Context",
                "context", "java.lang.Exception", "void"), 31);
        saveUserToDBStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "saveUserToDB", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "com.android.business.entity.UserDBInfo",
                "userDBInfo", "java.lang.Exception", "void"), 72);
        getUserLoginInfoStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "getUserLoginInfo", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "",
                "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 76);
        logoutClearPswdStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "logoutClearPswd", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "",
                "", "java.lang.Exception", "java.lang.Boolean"), 81);
        // With several parameters, types and names are listed colon-separated in matching order,
        // here Context, String and int.
        startAlarmPendingActivityForResultStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "startAlarmPendingActivityForResult", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex",
                "android.content.Context:java.lang.String:int", "context:alarmId:requestCode", "java.lang.Exception", "void"), 35);
        getComponentsByStyleStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "getComponentsByStyle", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "com.talberel.dssdecouplelibrary.entity.ComponentMode",
                "componentMode", "java.lang.Exception", "java.util.List"), 39);
        getMapTypeAsyncStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "getMapTypeAsync", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "",
                "", "java.lang.Exception", "void"), 44);
        getMapStackEntityStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "getMapStackEntity", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "android.content.Context",
                "context", "java.lang.Exception", "java.util.Stack"), 48);
        connectSCSWithoutPortStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "connectSCSWithoutPort", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "android.content.Context",
                "context", "java.lang.Exception", "void"), 53);
        hasMenuRightStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "hasMenuRight", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "java.lang.String:java.lang.String",
                "componentKey:moduleKey", "java.lang.Exception", "java.lang.Boolean"), 57);
        getReusedStatusStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "getReusedStatus", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "",
                "", "java.lang.Exception", "java.lang.String"), 62);
        // All thirteen static parts are assigned in this method, in an order unrelated to the
        // field declarations. Each must be set before its entry point is first called.
        getUserInfoStaticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("9", "getUserInfo", "com.talberel.framecomponent.ability.FrameComponentAbilityIndex", "",
                "", "java.lang.Exception", "com.android.business.entity.UserInfo"), 67);
    }

}
