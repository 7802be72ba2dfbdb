/*
 * Routes a set of public static entry points, each tagged with an ability key, through
 * AbilityIndexAop instead of running any local logic. At class load the static block calls
 * initJoinPoints, which builds one AspectJ static join point part per entry point and stores it in
 * a static field. On each call, a method wraps its arguments in a JoinPoint built from its stored
 * part and packs the arguments plus that JoinPoint into an array. It hands the array to a task
 * object and passes the task to AbilityIndexAop.intercept. Any Throwable from that path is
 * rethrown unchanged through rethrow, and the two getters cast intercept's result to their return
 * type.
 */
package com.talberel.settingcomponet.ability;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.business.LocalFileLoadCallback;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve({"com.talberel.framecomponent.ability.FrameComponentAbility",
        "com.talberel.favoritecomponent.ability.FavouriteComponentAbility",
        "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility",
        "com.talberel.messagecomponent.ability.MessageComponentAbility",
        "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility"
        ,"com.android.dahua.verifycomponent.ability.VerifyComponentAbility",
        "com.talberel.videotalkmodule.ability.VideoTalkModuleAbility",
        "com.mm.dss.login.ability.LoginModuleAbility",
        "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility",
        "com.talberel.alarm.ability.AlarmComponentAbility"
}
)
public class SettingComponentAbilityIndex {
    static {
        // Runs when the class is first initialized, so every static part is assigned before any
        // public method can read it. The fields below have no initializers; an initializer such as
        // "= null" would run after this block in textual order and wipe out what initJoinPoints
        // stored.
        initJoinPoints();
    }

    // Join point static parts, one per intercepted method
    private static JoinPoint.StaticPart addComponentStaticPart;
    // Like the other static parts, this is written once in initJoinPoints and only read
    // afterwards. initJoinPoints assigns them in a different order from this declaration list,
    // which is harmless because each assignment names its field.
    private static JoinPoint.StaticPart getGesturePswdStaticPart;
    private static JoinPoint.StaticPart setGesturePswdStaticPart;
    private static JoinPoint.StaticPart closeGestureLockStaticPart;
    private static JoinPoint.StaticPart startVerifyActivityForResultByFragmentStaticPart;
    private static JoinPoint.StaticPart startVerifyActivityForResultLandByFragmentStaticPart;
    private static JoinPoint.StaticPart startGestureSettingActivityForResultStaticPart;
    private static JoinPoint.StaticPart startGestureSettingActivityForResultByFragmentStaticPart;
    private static JoinPoint.StaticPart startGestureSettingActivityForResultLandByFragmentStaticPart;
    private static JoinPoint.StaticPart setVoiceEnableStaticPart;
    private static JoinPoint.StaticPart setAlarmVoiceEnableStaticPart;
    private static JoinPoint.StaticPart setVideoTalkOfflineSubscribeStatusStaticPart;
    private static JoinPoint.StaticPart getVideoTalkOfflineSubscribeStatusStaticPart;
    private static JoinPoint.StaticPart startFavoritesFolderActivityStaticPart;
    private static JoinPoint.StaticPart startLocalFileActivityStaticPart;
    private static JoinPoint.StaticPart startPhotoBrowserActivityStaticPart;
    private static JoinPoint.StaticPart getLocalFilesStaticPart;
    private static JoinPoint.StaticPart startLocalPlayBackActivityStaticPart;
    private static JoinPoint.StaticPart startGuideActivityStaticPart;
    private static JoinPoint.StaticPart startShareActivityStaticPart;
    private static JoinPoint.StaticPart checkVideoShareInstallStateStaticPart;

    // Empty original bodies; the aspect supplies the behaviour
    static final void addComponentAdvice(List list, JoinPoint joinPoint) {
    }

    // Sets the pattern every public method in the class follows. It builds a JoinPoint from its
    // own static part, collects the arguments followed by that JoinPoint, wraps them in a task and
    // passes the task to AbilityIndexAop.intercept. A new entry point needs all of the pieces: a
    // static part field, a makeSJP line in initJoinPoints, an advice method with the matching
    // parameter list, and this wrapper.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> list) throws Exception {
        try {
            // The two nulls are the "this" and "target" objects, which a static method does not
            // have. The list is passed as-is, so a null or empty list reaches the interceptor
            // unchanged.
            JoinPoint joinPoint = Factory.makeJP(addComponentStaticPart, null, null, list);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            // The layout is the parameters in declaration order, then the JoinPoint last. This is
            // the same order as the parameters of addComponentAdvice(list, joinPoint).
            Object[] args = {list, joinPoint};
            // Whatever intercept returns is discarded because the method is void. The argument to
            // linkClosureAndJoinPoint is the same constant in every method here.
            instance.intercept(new ShowListTask(args).linkClosureAndJoinPoint(65536));
        }catch (Throwable throwable) {
            // rethrow always throws, so this throw statement never runs. It is there so the
            // compiler accepts the catch block as ending the method, with no missing return.
            throw rethrow(throwable);
        }
    }

    // Has the same String return type as getGesturePswd, with the JoinPoint as its only parameter
    // because the public method takes no arguments.
    static final String getGesturePswdAdvice(JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static String getGesturePswd() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getGesturePswdStaticPart, null, null);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {joinPoint};
            // intercept returns Object, so the cast is needed. A null result passes through as
            // null. A non-String result raises ClassCastException, which the catch below rethrows
            // unchanged.
            return (String) instance.intercept(new QueryTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Returns the boxed Boolean to match getVideoTalkOfflineSubscribeStatus, whose result is also
    // a boxed Boolean.
    static final Boolean getVideoTalkOfflineSubscribeStatusAdvice(JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.talberel.videotalkmodule.ability.VideoTalkModuleAbility")
    public static Boolean getVideoTalkOfflineSubscribeStatus() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getVideoTalkOfflineSubscribeStatusStaticPart, null, null);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {joinPoint};
            // Because the return type is the boxed Boolean, a null from intercept reaches the
            // caller as null. Callers that unbox it into a boolean would then throw
            // NullPointerException.
            return (Boolean) instance.intercept(new GetStateTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Builds all twenty-one static parts, one per public method. Each makeSJP call takes the kind
    // "method-execution" and a method signature. The signature's arguments are, in order:
    // modifiers, method name, declaring type, parameter types, parameter names, declared
    // exceptions, return type.
    private static void initJoinPoints() {
        // The factory records the file name and declaring class, and every static part made from
        // it carries them.
        Factory factory = new Factory("SettingComponentAbilityIndex.java", SettingComponentAbilityIndex.class);
        // AspectJ reads the modifier string as a hex number, so "9" is 0x1 | 0x8, that is public
        // static, which matches every wrapper here. The trailing integer differs for each part and
        // is stored with it as its source location.
        addComponentStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "AddComponent", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 24);
        getGesturePswdStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getGesturePswd", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "", "", "java.lang.Exception", "java.lang.String"), 28);
        setAlarmVoiceEnableStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setAlarmVoiceEnable", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "boolean", "voiceEnable", "java.lang.Exception", "void"), 65);
        setVideoTalkOfflineSubscribeStatusStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setVideoTalkOfflineSubscribeStatus", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "boolean", "subscribeStatus", "java.lang.Exception", "void"), 69);
        getVideoTalkOfflineSubscribeStatusStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getVideoTalkOfflineSubscribeStatus", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "", "", "java.lang.Exception", "java.lang.Boolean"), 73);
        startFavoritesFolderActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startFavoritesFolderActivity", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 78);
        startLocalFileActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startLocalFileActivity", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 82);
        // Multiple parameters are joined with colons, and the names follow the same order as the
        // types. Here "android.content.Context:java.lang.String" pairs with "context:photoUrl",
        // giving two parameters.
        startPhotoBrowserActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPhotoBrowserActivity", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "android.content.Context:java.lang.String", "context:photoUrl", "java.lang.Exception", "void"), 86);
        // The order callback then context must stay aligned with the makeJP arguments and the
        // advice parameters of getLocalFiles.
        getLocalFilesStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getLocalFiles", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "com.android.business.LocalFileLoadCallback:android.content.Context", "callback:cxt", "java.lang.Exception", "void"), 90);
        startLocalPlayBackActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startLocalPlayBackActivity", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "android.content.Context:java.lang.String", "context:videoUrl", "java.lang.Exception", "void"), 94);
        startGuideActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startGuideActivity", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 98);
        startShareActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startShareActivity", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 102);
        setGesturePswdStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setGesturePswd", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "java.lang.String", "gesturePswd", "java.lang.Exception", "void"), 33);
        // A method with no parameters uses empty strings for both the type list and the name list.
        checkVideoShareInstallStateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "checkVideoShareInstallState", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "", "", "java.lang.Exception", "void"), 106);
        closeGestureLockStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "closeGestureLock", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "", "", "java.lang.Exception", "void"), 37);
        // Three parameters: a Fragment followed by two ints, named fragment, verifyType and
        // requestCode in the same order.
        startVerifyActivityForResultByFragmentStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startVerifyActivityForResultByFragment", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "androidx.fragment.app.Fragment:int:int", "fragment:verifyType:requestCode", "java.lang.Exception", "void"), 41);
        startVerifyActivityForResultLandByFragmentStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startVerifyActivityForResultLandByFragment", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "androidx.fragment.app.Fragment:int:int", "fragment:verifyType:requestCode", "java.lang.Exception", "void"), 45);
        startGestureSettingActivityForResultStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startGestureSettingActivityForResult", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "android.app.Activity:boolean:int", "context:showSkipTitle:requestCode", "java.lang.Exception", "void"), 49);
        startGestureSettingActivityForResultByFragmentStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startGestureSettingActivityForResultByFragment", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "androidx.fragment.app.Fragment:boolean:int", "fragment:showSkipTitle:requestCode", "java.lang.Exception", "void"), 53);
        startGestureSettingActivityForResultLandByFragmentStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startGestureSettingActivityForResultLandByFragment", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "androidx.fragment.app.Fragment:boolean:int", "fragment:showSkipTitle:requestCode", "java.lang.Exception", "void"), 57);
        setVoiceEnableStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setVoiceEnable", "com.talberel.settingcomponet.ability.SettingComponentAbilityIndex", "boolean", "voiceEnable", "java.lang.Exception", "void"), 61);
    }

    // Takes no arguments, so the array holds only the JoinPoint, and the void result of intercept
    // is dropped.
    @AUMethod(key = "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility")
    public static void checkVideoShareInstallState() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(checkVideoShareInstallStateStaticPart, null, null);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {joinPoint};
            instance.intercept(new RefreshTask(args).linkClosureAndJoinPoint(65536));
        }catch (Throwable throwable) {
            // The catch covers Throwable, so Errors and undeclared checked exceptions from
            // intercept also leave this method unchanged, not wrapped.
            throw rethrow(throwable);
        }
    }

    // The JoinPoint is the only parameter, matching the one-element array built in
    // checkVideoShareInstallState.
    static final void checkVideoShareInstallStateAdvice(JoinPoint joinPoint) {
    }

    // Has the same shape as checkVideoShareInstallStateAdvice, used by closeGestureLock.
    static final void closeGestureLockAdvice(JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void closeGestureLock() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(closeGestureLockStaticPart, null, null);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {joinPoint};
            // Follows the same steps as checkVideoShareInstallState, with its own static part and
            // task.
            instance.intercept(new ResetTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Parameter order callback, context, joinPoint matches the array built in getLocalFiles.
    static final void getLocalFilesAdvice(LocalFileLoadCallback callback, Context context, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility")
    public static void getLocalFiles(LocalFileLoadCallback callback, Context context) throws Exception {
        try {
            // Uses the two-argument makeJP overload. AspectJ provides overloads for zero, one and
            // two arguments, and an Object[] form for more.
            JoinPoint joinPoint = Factory.makeJP(getLocalFilesStaticPart, null, null, callback, context);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            // Both arguments go through unchanged, so the interceptor receives the same callback
            // and context objects the caller passed.
            Object[] args = {callback, context, joinPoint};
            instance.intercept(new LoadLocalFilesTask(args).linkClosureAndJoinPoint(65536));
        }catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // The boolean stays primitive here, while the wrapper boxes it before it goes into the Object
    // array.
    static final void setAlarmVoiceEnableAdvice(boolean voiceEnable, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.alarm.ability.AlarmComponentAbility")
    public static void setAlarmVoiceEnable(boolean voiceEnable) throws Exception {
        try {
            // JoinPoint arguments are Objects, so the primitive is boxed with
            // Conversions.booleanObject. For example, true becomes a Boolean holding true.
            JoinPoint joinPoint = Factory.makeJP(setAlarmVoiceEnableStaticPart, null, null, Conversions.booleanObject(voiceEnable));
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            // Boxes the value a second time for the task array. Both boxes hold the same value, so
            // the JoinPoint and the array agree.
            Object[] args = {Conversions.booleanObject(voiceEnable), joinPoint};
            instance.intercept(new ShowResultTask(args).linkClosureAndJoinPoint(65536));
        }catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Parameter order gesturePswd, joinPoint matches the array in setGesturePswd.
    static final void setGesturePswdAdvice(String gesturePswd, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void setGesturePswd(String gesturePswd) throws Exception {
        try {
            // A null gesturePswd is not checked here and goes into both the JoinPoint and the
            // array as null.
            JoinPoint joinPoint = Factory.makeJP(setGesturePswdStaticPart, null, null, gesturePswd);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {gesturePswd, joinPoint};
            instance.intercept(new NavigateTask(args).linkClosureAndJoinPoint(65536));
        }catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // The boolean parameter comes before the JoinPoint, the same as in the other single-boolean
    // advice methods.
    static final void setVideoTalkOfflineSubscribeStatusAdvice(boolean subscribeStatus, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.videotalkmodule.ability.VideoTalkModuleAbility")
    public static void setVideoTalkOfflineSubscribeStatus(boolean subscribeStatus) throws Exception {
        try {
            // Follows the same boxing as setAlarmVoiceEnable: one Boolean for the JoinPoint and
            // one for the task array.
            JoinPoint joinPoint = Factory.makeJP(setVideoTalkOfflineSubscribeStatusStaticPart, null, null, Conversions.booleanObject(subscribeStatus));
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {Conversions.booleanObject(subscribeStatus), joinPoint};
            instance.intercept(new HideResultTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Has the same parameter shape as setAlarmVoiceEnableAdvice.
    static final void setVoiceEnableAdvice(boolean voiceEnable, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.messagecomponent.ability.MessageComponentAbility")
    public static void setVoiceEnable(boolean voiceEnable) throws Exception {
        try {
            // The boxed value is built separately for the JoinPoint and for the array.
            JoinPoint joinPoint = Factory.makeJP(setVoiceEnableStaticPart, null, null, Conversions.booleanObject(voiceEnable));
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {Conversions.booleanObject(voiceEnable), joinPoint};
            instance.intercept(new PopBackStackTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Takes a single Context followed by the JoinPoint, the same shape as the other Context-only
    // advice methods.
    static final void startFavoritesFolderActivityAdvice(Context context, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility")
    public static void startFavoritesFolderActivity(Context context) throws Exception {
        try {
            // Uses the one-argument makeJP overload with the context as the only join point
            // argument.
            JoinPoint joinPoint = Factory.makeJP(startFavoritesFolderActivityStaticPart, null, null, context);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {context, joinPoint};
            instance.intercept(new StartTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // The Activity, showSkipTitle and requestCode come in the same order as the four-element array
    // below.
    static final void startGestureSettingActivityForResultAdvice(Activity activity, boolean showSkipTitle, int requestCode, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void startGestureSettingActivityForResult(Activity activity, boolean showSkipTitle, int requestCode) throws Exception {
        try {
            // Three arguments exceed the overloads that take fixed arguments, so they go in an
            // explicit Object[]. The primitives are boxed first; for example, a requestCode of 7
            // becomes an Integer holding 7.
            JoinPoint joinPoint = Factory.makeJP(startGestureSettingActivityForResultStaticPart, null, null, new Object[]{activity, Conversions.booleanObject(showSkipTitle), Conversions.intObject(requestCode)});
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            // The array repeats the three boxed values and appends the JoinPoint, for four
            // elements in total.
            Object[] args = {activity, Conversions.booleanObject(showSkipTitle), Conversions.intObject(requestCode), joinPoint};
            instance.intercept(new ShowActivityTask(args).linkClosureAndJoinPoint(65536));
        }catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // The Fragment form of startGestureSettingActivityForResultAdvice, with the same boolean and
    // int parameters.
    static final void startGestureSettingActivityForResultByFragmentAdvice(Fragment fragment, boolean showSkipTitle, int requestCode, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void startGestureSettingActivityForResultByFragment(Fragment fragment, boolean showSkipTitle, int requestCode) throws Exception {
        try {
            // Builds the same three-argument Object[] as startGestureSettingActivityForResult,
            // with the Fragment first.
            JoinPoint joinPoint = Factory.makeJP(startGestureSettingActivityForResultByFragmentStaticPart, null, null, new Object[]{fragment, Conversions.booleanObject(showSkipTitle), Conversions.intObject(requestCode)});
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {fragment, Conversions.booleanObject(showSkipTitle), Conversions.intObject(requestCode), joinPoint};
            instance.intercept(new ShowFragmentWithPairTask(args).linkClosureAndJoinPoint(65536));
        }catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Same parameter shape as startGestureSettingActivityForResultByFragmentAdvice.
    static final void startGestureSettingActivityForResultLandByFragmentAdvice(Fragment fragment, boolean showSkipTitle, int requestCode, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void startGestureSettingActivityForResultLandByFragment(Fragment fragment, boolean showSkipTitle, int requestCode) throws Exception {
        try {
            // Follows the same boxing and packing as
            // startGestureSettingActivityForResultByFragment, but reads its own static part.
            JoinPoint joinPoint = Factory.makeJP(startGestureSettingActivityForResultLandByFragmentStaticPart, null, null, new Object[]{fragment, Conversions.booleanObject(showSkipTitle), Conversions.intObject(requestCode)});
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {fragment, Conversions.booleanObject(showSkipTitle), Conversions.intObject(requestCode), joinPoint};
            instance.intercept(new ShowFragmentPairTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Takes a single Context followed by the JoinPoint.
    static final void startGuideActivityAdvice(Context context, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.mm.dss.login.ability.LoginModuleAbility")
    public static void startGuideActivity(Context context) throws Exception {
        try {
            // The context passes through without a null check.
            JoinPoint joinPoint = Factory.makeJP(startGuideActivityStaticPart, null, null, context);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {context, joinPoint};
            instance.intercept(new CloseTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Takes a single Context followed by the JoinPoint.
    static final void startLocalFileActivityAdvice(Context context, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility")
    public static void startLocalFileActivity(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startLocalFileActivityStaticPart, null, null, context);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {context, joinPoint};
            instance.intercept(new ResumeTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // The order context, videoUrl, joinPoint matches the array in startLocalPlayBackActivity.
    static final void startLocalPlayBackActivityAdvice(Context context, String videoUrl, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startLocalPlayBackActivity(Context context, String videoUrl) throws Exception {
        try {
            // Uses the two-argument makeJP overload. The URL string is passed unchanged, including
            // when it is null or empty.
            JoinPoint joinPoint = Factory.makeJP(startLocalPlayBackActivityStaticPart, null, null, context, videoUrl);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {context, videoUrl, joinPoint};
            instance.intercept(new OpenNamedTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Uses the same two-parameter shape as startLocalPlayBackActivityAdvice, with photoUrl in
    // place of videoUrl.
    static final void startPhotoBrowserActivityAdvice(Context context, String photoUrl, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility")
    public static void startPhotoBrowserActivity(Context context, String photoUrl) throws Exception {
        try {
            // The order context, then photoUrl, must match the signature types
            // "android.content.Context:java.lang.String" in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(startPhotoBrowserActivityStaticPart, null, null, context, photoUrl);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {context, photoUrl, joinPoint};
            instance.intercept(new ShowNamedTask(args).linkClosureAndJoinPoint(65536));
        }catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Takes a single Context followed by the JoinPoint.
    static final void startShareActivityAdvice(Context context, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility")
    public static void startShareActivity(Context context) throws Exception {
        try {
            // Uses the one-argument makeJP overload with the context.
            JoinPoint joinPoint = Factory.makeJP(startShareActivityStaticPart, null, null, context);
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {context, joinPoint};
            instance.intercept(new DestroyTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Both int parameters stay primitive here. The wrapper boxes them for the array.
    static final void startVerifyActivityForResultByFragmentAdvice(Fragment fragment, int verifyType, int requestCode, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void startVerifyActivityForResultByFragment(Fragment fragment, int verifyType, int requestCode) throws Exception {
        try {
            // Each int is boxed with Conversions.intObject before it goes into the Object[]. For
            // example, verifyType 1 and requestCode 100 become Integers holding 1 and 100.
            JoinPoint joinPoint = Factory.makeJP(startVerifyActivityForResultByFragmentStaticPart, null, null, new Object[]{fragment, Conversions.intObject(verifyType), Conversions.intObject(requestCode)});
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {fragment, Conversions.intObject(verifyType), Conversions.intObject(requestCode), joinPoint};
            instance.intercept(new ShowFragmentWithOptionsTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Same parameter shape as startVerifyActivityForResultByFragmentAdvice.
    static final void startVerifyActivityForResultLandByFragmentAdvice(Fragment fragment, int verifyType, int requestCode, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility")
    public static void startVerifyActivityForResultLandByFragment(Fragment fragment, int verifyType, int requestCode) throws Exception {
        try {
            // Follows the same argument handling as startVerifyActivityForResultByFragment, but
            // reads its own static part.
            JoinPoint joinPoint = Factory.makeJP(startVerifyActivityForResultLandByFragmentStaticPart, null, null, new Object[]{fragment, Conversions.intObject(verifyType), Conversions.intObject(requestCode)});
            AbilityIndexAop instance = AbilityIndexAop.getInstance();
            Object[] args = {fragment, Conversions.intObject(verifyType), Conversions.intObject(requestCode), joinPoint};
            instance.intercept(new ShowFragmentAndPairTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so at run time this throws the original Throwable
        // object unchanged. At the call sites T is inferred as RuntimeException, so the compiler
        // does not require callers to declare the thrown type.
        throw (T) throwable;
    }
}
