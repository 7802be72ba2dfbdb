/*
 * Static facade through which callers reach methods of other ability units, each public method
 * tagged @AUMethod with the key of the unit it targets. A call turns its arguments into an AspectJ
 * join point from a static part built once at class load, packs the arguments plus the join point
 * into a matching Invoker closure and passes it to AbilityIndexAop.intercept; the value intercept
 * returns, cast to the declared type, is the method's result. Each method has a package-private
 * Advice twin with an empty body, which its Invoker calls when run. Any throwable on this path is
 * rethrown without wrapping.
 */
package com.mm.dss.login.ability;

import android.app.Activity;
import android.content.Context;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve(value = {"com.talberel.framecomponent.ability.FrameComponentAbility"
        , "com.android.dahua.verifycomponent.ability.VerifyComponentAbility"
        , "com.android.business.common.ability.CommonModuleAbility"
        , "com.android.business.user.ability.UserModuleAbility", "com.android.dahua.recentplaymodule" +
        ".ability.RecentPlayModuleAbility"})

public class LoginModuleAbilityIndex {
    // One static part per intercepted method, shared by all calls; null until initJoinPoints runs
    // from the static block, and never reassigned afterwards.
    private static JoinPoint.StaticPart setGesturePswdJoinPoint = null;
    private static JoinPoint.StaticPart startGestureSettingActivityForResultLandJoinPoint = null;
    private static JoinPoint.StaticPart startGestureSettingActivityForResultJoinPoint = null;
    private static JoinPoint.StaticPart startMainActivityWithAlarmCodeJoinPoint = null;
    private static JoinPoint.StaticPart getEnvironmentInfoJoinPoint = null;
    private static JoinPoint.StaticPart setHostJoinPoint = null;
    private static JoinPoint.StaticPart setIMEIJoinPoint = null;
    private static JoinPoint.StaticPart setDeviceTreeCompressJoinPoint = null;
    private static JoinPoint.StaticPart getUserInfoFromDBWithIpNameJoinPoint = null;
    private static JoinPoint.StaticPart getUserInfoFromDbWithIpJoinPoint = null;
    private static JoinPoint.StaticPart getCacheUserNameJoinPoint = null;
    private static JoinPoint.StaticPart saveUserToDBJoinPoint = null;
    private static JoinPoint.StaticPart loginWithParmJoinPoint = null;
    private static JoinPoint.StaticPart startMainActivityJoinPoint = null;

    static {
        // Class initialization finishes this before any static method can run, so no public method
        // sees a null static part.
        initJoinPoints();
    }

    // Builds the static join points of the intercepted methods.
    private static void initJoinPoints() {
        // The file name and class given to this Factory are attached to every static part it
        // makes.
        Factory coal = new Factory("LoginModuleAbilityIndex.java", LoginModuleAbilityIndex.class);
        // Each makeMethodSig call takes parameter types and parameter names as colon-separated
        // lists that line up position by position, plus the declared exception and return type;
        // makeSJP tags the result as a method-execution join point.
        setGesturePswdJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "setGesturePswd", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "java.lang.String", "gesturePswd", "java.lang.Exception", "void"), 22);
        // For example, android.app.Activity:boolean:int pairs with
        // context:showSkipTitle:requestCode, giving three typed, named parameters.
        startGestureSettingActivityForResultLandJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "startGestureSettingActivityForResultLand", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "android.app.Activity:boolean:int", "context:showSkipTitle:requestCode", "java.lang.Exception", "void"), 26);
        getCacheUserNameJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "getCacheUserName", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "android.content.Context", "mContext", "java.lang.Exception", "java.lang.String"), 65);
        saveUserToDBJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "saveUserToDB", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "com.android.business.entity.UserDBInfo", "userDBInfo", "java.lang.Exception", "void"), 70);
        loginWithParmJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "loginWithParm", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "java.lang.String:java.lang.String:int", "userName:psw:type", "java.lang.Exception", "com.android.business.entity.UserInfo"), 74);
        startMainActivityJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "startMainActivity", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "android.content.Context", "item0", "java.lang.Exception", "void"), 80);
        startGestureSettingActivityForResultJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "startGestureSettingActivityForResult", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "android.app.Activity:boolean:int", "context:showSkipTitle:requestCode", "java.lang.Exception", "void"), 30);
        startMainActivityWithAlarmCodeJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "startMainActivityWithAlarmCode", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "android.content.Context:java.lang.String", "context:alarmCode", "java.lang.Exception", "void"), 34);
        // A method with no parameters gets empty type and name lists.
        getEnvironmentInfoJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "getEnvironmentInfo", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.EnvironmentInfo"), 38);
        setHostJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "setHost", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "java.lang.String", "host", "java.lang.Exception", "void"), 43);
        setIMEIJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "setIMEI", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "java.lang.String", "imei", "java.lang.Exception", "void"), 47);
        setDeviceTreeCompressJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "setDeviceTreeCompress", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "boolean", "isCompress", "java.lang.Exception", "void"), 51);
        getUserInfoFromDBWithIpNameJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "getUserInfoFromDBWithIpName", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "java.lang.String:java.lang.String", "ip:name", "java.lang.Exception", "com.android.business.entity.UserDBInfo"), 55);
        // The return type is the raw java.util.List, matching the raw cast in
        // getUserInfoFromDbWithIp.
        getUserInfoFromDbWithIpJoinPoint = coal.makeSJP("method-execution", coal.makeMethodSig("9", "getUserInfoFromDbWithIp", "com.mm.dss.login.ability.LoginModuleAbilityIndex", "java.lang.String", "ip", "java.lang.Exception", "java.util.List"), 60);
    }

    // Every public method here follows one pattern. It builds a JoinPoint from its static part and
    // arguments, packs the arguments and then the join point into an Object[], wraps that in an
    // Invoker and hands it to AbilityIndexAop.intercept. The key names the target unit.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void startMainActivity(Context context) throws Exception {
        // The try spans the whole call so that whatever intercept throws, checked or not, goes
        // through rethrow.
        try {
            // Factory.makeJP takes this and target as null because the method is static; the
            // single argument is passed directly.
            JoinPoint createJoinPoint = Factory.makeJP(startMainActivityJoinPoint, null, null, context);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            // Slot order is argument then join point; the Invoker constructor hands this array to
            // AroundClosure as its state, and StartMainActivityInvoker.run reads the same indices,
            // so both sides must change together.
            Object[] args = new Object[2];
            args[0] = context;
            args[1] = createJoinPoint;
            // linkClosureAndJoinPoint stores the flag value, takes the join point from the last
            // slot of state and links this closure to it, so the join point must always be packed
            // last; every method here passes the same flag value.
            instance.intercept(new StartMainActivityInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only tells the compiler that the
            // method ends here.
            throw rethrow(throwable);
        }
    }

    // Empty body; StartMainActivityInvoker.run calls it with the unpacked context and join point.
    final static void startMainActivityAdvice(Context context, JoinPoint joinPoint) {
    }

    // Three or more arguments go to makeJP as one Object[], and primitives are boxed with
    // Conversions for both the join point and the state array.
    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void startGestureSettingActivityForResult(Activity context, boolean showSkipTitle, int requestCode) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(startGestureSettingActivityForResultJoinPoint, null, null, new Object[]{context, Conversions.booleanObject(showSkipTitle), Conversions.intObject(requestCode)});
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[4];
            args[0] = context;
            // Boxed so that the Object[] can carry it; the Invoker unboxes the values with
            // booleanValue and intValue.
            args[1] = Conversions.booleanObject(showSkipTitle);
            args[2] = Conversions.intObject(requestCode);
            args[3] = createJoinPoint;
            instance.intercept(new StartGestureSettingActivityForResultInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // The parameter names differ from the public method's, but the order matches: activity, flag,
    // request code, join point.
    final static void startGestureSettingActivityForResultAdvice(Activity activity, boolean showSkipTitle, int requestCode, JoinPoint joinPoint) {
    }

    // Same packing as startGestureSettingActivityForResult, only with its own static part and
    // Invoker class.
    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void startGestureSettingActivityForResultLand(Activity context, boolean showSkipTitle, int requestCode) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(startGestureSettingActivityForResultLandJoinPoint, null, null, new Object[]{context, Conversions.booleanObject(showSkipTitle), Conversions.intObject(requestCode)});
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[4];
            args[0] = context;
            args[1] = Conversions.booleanObject(showSkipTitle);
            args[2] = Conversions.intObject(requestCode);
            args[3] = createJoinPoint;
            instance.intercept(new StartGestureSettingActivityForResultLandInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Empty; reached through StartGestureSettingActivityForResultLandInvoker.
    final static void startGestureSettingActivityForResultLandAdvice(Activity activity, boolean showSkipTitle, int requestCode, JoinPoint joinPoint) {
    }

    // Two arguments use the makeJP overload that takes them separately rather than as an array.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void startMainActivityWithAlarmCode(Context context, String alarmCode) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(startMainActivityWithAlarmCodeJoinPoint, null, null, context, alarmCode);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            // Three slots: context, alarm code, join point.
            Object[] args = new Object[3];
            args[0] = context;
            args[1] = alarmCode;
            args[2] = createJoinPoint;
            instance.intercept(new StartMainActivityWithAlarmCodeInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static void startMainActivityWithAlarmCodeAdvice(Context context, String alarmCode, JoinPoint joinPoint) {
    }

    // With no arguments, the state array holds only the join point, and makeJP gets just the
    // static part and two nulls.
    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static EnvironmentInfo getEnvironmentInfo() throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(getEnvironmentInfoJoinPoint, null, null);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[1];
            args[0] = createJoinPoint;
            // The cast applies to whatever intercept returns; a null result comes back as null.
            return (EnvironmentInfo) instance.intercept(new GetEnvironmentInfoInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Returns null; this is the value GetEnvironmentInfoInvoker.run hands back when it is run.
    final static EnvironmentInfo getEnvironmentInfoAdvice(JoinPoint joinPoint) {
        return null;
    }

    // One-argument pattern shared by setHost, setIMEI, setGesturePswd and saveUserToDB: a two-slot
    // state of argument then join point, with the intercept result dropped.
    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static void setHost(String host) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(setHostJoinPoint, null, null, host);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[2];
            args[0] = host;
            args[1] = createJoinPoint;
            instance.intercept(new SetHostInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static void setHostAdvice(String host, JoinPoint joinPoint) {
    }

    // Its Invoker class is SetImeiInvoker, spelled differently from the method name.
    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static void setIMEI(String imei) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(setIMEIJoinPoint, null, null, imei);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[2];
            args[0] = imei;
            args[1] = createJoinPoint;
            instance.intercept(new SetImeiInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static void setIMEIAdvice(String imei, JoinPoint joinPoint) {
    }

    // The boolean is boxed with booleanObject both for makeJP and for slot 0 of the state.
    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static void setDeviceTreeCompress(boolean isCompress) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(setDeviceTreeCompressJoinPoint, null, null, Conversions.booleanObject(isCompress));
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[2];
            args[0] = Conversions.booleanObject(isCompress);
            args[1] = createJoinPoint;
            // SetDeviceTreeCompressInvoker unboxes slot 0 with booleanValue, so that slot must
            // hold a Boolean.
            instance.intercept(new SetDeviceTreeCompressInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static void setDeviceTreeCompressAdvice(boolean isCompress, JoinPoint joinPoint) {
    }

    // Routed to the verify component key rather than to the common module key used by the setters
    // above.
    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void setGesturePswd(String gesturePswd) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(setGesturePswdJoinPoint, null, null, gesturePswd);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[2];
            args[0] = gesturePswd;
            args[1] = createJoinPoint;
            instance.intercept(new SetGesturePswdInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static void setGesturePswdAdvice(String gesturePswd, JoinPoint joinPoint) {
    }

    // Two String arguments, ip then name; swapping them in the state array would not fail a cast
    // in the Invoker but would pass them to the advice the wrong way round.
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserDBInfo getUserInfoFromDBWithIpName(String ip, String name) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(getUserInfoFromDBWithIpNameJoinPoint, null, null, ip, name);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[3];
            args[0] = ip;
            args[1] = name;
            args[2] = createJoinPoint;
            return (UserDBInfo) instance.intercept(new GetUserInfoFromDbWithIpNameInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Returns null and ignores ip, name and the join point.
    final static UserDBInfo getUserInfoFromDBWithIpNameAdvice(String ip, String name, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static List<UserDBInfo> getUserInfoFromDbWithIp(String ip) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(getUserInfoFromDbWithIpJoinPoint, null, null, ip);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[2];
            args[0] = ip;
            args[1] = createJoinPoint;
            // Raw cast: the element type is not checked here, so a wrong element type would
            // surface only when a caller reads an element.
            return (List) instance.intercept(new GetUserInfoFromDbWithIpInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Declared with a raw List return, which the raw cast in getUserInfoFromDbWithIp matches.
    final static List getUserInfoFromDbWithIpAdvice(String ip, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static String getCacheUserName(Context mContext) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(getCacheUserNameJoinPoint, null, null, mContext);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[2];
            args[0] = mContext;
            args[1] = createJoinPoint;
            // Casting to String fails with ClassCastException if intercept returns another type.
            return (String) instance.intercept(new GetCacheUserNameInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Returns null; GetCacheUserNameInvoker.run passes this back as its result.
    final static String getCacheUserNameAdvice(Context mContext, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static void saveUserToDB(UserDBInfo userDBInfo) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(saveUserToDBJoinPoint, null, null, userDBInfo);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[2];
            args[0] = userDBInfo;
            args[1] = createJoinPoint;
            // saveUserToDB ignores the result of intercept; SaveUserToDbInvoker.run returns null
            // in any case.
            instance.intercept(new SaveUserToDbInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static void saveUserToDBAdvice(UserDBInfo userDBInfo, JoinPoint joinPoint) {
    }

    // The int type is boxed with intObject for the join point and for slot 2; slots 0 and 1 carry
    // userName and psw.
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo loginWithParm(String userName, String psw, int type) throws Exception {
        try {
            JoinPoint createJoinPoint = Factory.makeJP(loginWithParmJoinPoint, null, null, new Object[]{userName, psw, Conversions.intObject(type)});
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = new Object[4];
            args[0] = userName;
            args[1] = psw;
            args[2] = Conversions.intObject(type);
            args[3] = createJoinPoint;
            // The UserInfo cast covers the result of intercept, not the advice's null directly;
            // what intercept returns is decided outside this class.
            return (UserInfo) instance.intercept(new LoginWithParmInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static UserInfo loginWithParmAdvice(String userName, String psw, int type, JoinPoint joinPoint) {
        // Ignores all its arguments and returns null.
        return null;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler does not demand a
        // throws clause for checked throwables; the cast is erased, and the original object is
        // thrown as is.
        throw (T) throwable;
    }
}
