/*
 * Static facade through which the main page calls abilities of other modules. Each public static
 * method makes a join point for itself from a static part prepared at class load, packs its
 * arguments followed by that join point into an Object array, and wraps the array in an
 * around-closure. It hands the closure to the AbilityIndexAop singleton's intercept and casts the
 * returned value to its own return type; void methods drop it. A closure such as
 * ComponentEntityInfoInvoker unpacks the array by index and calls the matching dispatch method.
 * The static parts are built once by muteAll from the static initializer, and any Throwable thrown
 * along the way leaves through rethrowUnchecked unchanged.
 */
package com.talberel.mainpagemodule.ability;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecentChannel;
import com.android.business.entity.UserInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve({
        "com.talberel.framecomponent.ability.FrameComponentAbility",
        "com.talberel.scancode.ability.ScanCodeComponentAbility",
        "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility",
        "com.talberel.favoritecomponent.ability.FavouriteComponentAbility",
        "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility",
        "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility",
        "com.android.business.user.ability.UserModuleAbility",
        "com.talberel.alarm.ability.AlarmComponentAbility"
})
public class MainPageComponentAbilityIndex {

    // Join point static parts of the advised methods, set up once in muteAll()
    private static JoinPoint.StaticPart AddComponent = null;
    // Every field here is assigned exactly once by muteAll, and each public method reads only the
    // one it is paired with when calling Factory.makeJP.
    private static JoinPoint.StaticPart startAlarmDetailActivityForResultByFragment = null;
    private static JoinPoint.StaticPart startNewAlarmDetailActivityForResultByFragment = null;
    private static JoinPoint.StaticPart getComponentEntities = null;
    private static JoinPoint.StaticPart getComponentsByStyle = null;
    private static JoinPoint.StaticPart getComponentEntityInfo = null;
    private static JoinPoint.StaticPart getComponentsOfIndustry = null;
    private static JoinPoint.StaticPart getIndustryList = null;
    private static JoinPoint.StaticPart startFavoritesChannelActivity = null;
    private static JoinPoint.StaticPart startFavoritesFolderActivity = null;
    private static JoinPoint.StaticPart startPlayOnlineActivity = null;
    private static JoinPoint.StaticPart startPlayOnlineActivityWithShareElementAnim = null;
    private static JoinPoint.StaticPart getPlaybackModuleKey = null;
    private static JoinPoint.StaticPart startScanMainActivity = null;
    private static JoinPoint.StaticPart getMsgById = null;
    private static JoinPoint.StaticPart getCameraCoverPath = null;
    // Holds the static part muteAll builds for the queryAll signature, and queryAll is the only
    // method that reads it.
    private static JoinPoint.StaticPart newAlarmDetailActivityForResultByFragment = null;
    private static JoinPoint.StaticPart hasMenuRight = null;
    private static JoinPoint.StaticPart getUserInfo = null;

    // No arguments, so the state array holds just the join point at index 0; the cast is to a raw
    // List, so element types are not checked here.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static List<ComponentEntity> getComponentEntities() throws Exception {
        try {
            // The method is static, so makeJP gets null for both the this object and the target.
            JoinPoint joinPoint = Factory.makeJP(getComponentEntities, null, null);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{joinPoint};
            return (List) aspectOf.intercept(new CallbackFetchInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            // rethrowUnchecked never returns; the throw keyword only tells the compiler this path
            // ends, and the caller receives the original Throwable, not a wrapper.
            throw rethrowUnchecked(th);
        }
    }

    // The one-argument makeJP overload records componentMode as the join point's argument, and
    // state puts the same value first, ahead of the join point, like every state array here.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static List<ComponentEntity> getComponentsByStyle(ComponentMode componentMode) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getComponentsByStyle, null, null, componentMode);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{componentMode, joinPoint};
            return (List) aspectOf.intercept(new ComponentModeResultInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // State is {key, joinPoint}, which ComponentEntityInfoInvoker.run reads as a String at
    // state[0] and a JoinPoint at state[1]; swapping the two entries would fail there with
    // ClassCastException. A null result from intercept passes the cast and is returned as null.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static ComponentEntity getComponentEntityInfo(String key) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getComponentEntityInfo, null, null, key);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{key, joinPoint};
            return (ComponentEntity) aspectOf.intercept(new ComponentEntityInfoInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // ComponentsOfIndustryInvoker reads industry from state[0] and the join point from state[1],
    // so this order must be kept; a null industry passes through both arrays and its String cast.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static List<ComponentEntity> getComponentsOfIndustry(String industry) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getComponentsOfIndustry, null, null, industry);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{industry, joinPoint};
            return (List) aspectOf.intercept(new ComponentsOfIndustryInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // IndustryListInvoker reads only state[0] as the JoinPoint, so with no arguments the join
    // point must be the first and only entry.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static List<String> getIndustryList() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getIndustryList, null, null);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{joinPoint};
            return (List) aspectOf.intercept(new IndustryListInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Void method: the value intercept returns is ignored, so the call's only effect is whatever
    // the intercepted path does with the list.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(AddComponent, null, null, list);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{list, joinPoint};
            aspectOf.intercept(new ListCallbackInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // With four arguments makeJP takes an Object[]. Conversions.intObject boxes requestCode for
    // both the join point and state, where it sits at index 3 before the join point at index 4;
    // for example, requestCode 7 appears as Integer 7 in both arrays.
    @AUMethod(key = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility")
    public static void startAlarmDetailActivityForResultByFragment(Fragment fragment, String msgGroupId, String alarmId, int requestCode) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startAlarmDetailActivityForResultByFragment, null, null, new Object[]{fragment, msgGroupId, alarmId, Conversions.intObject(requestCode)});
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{fragment, msgGroupId, alarmId, Conversions.intObject(requestCode), joinPoint};
            aspectOf.intercept(new FragmentDisplayInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Same argument and state layout as startAlarmDetailActivityForResultByFragment, but under the
    // alarm ability key and with an annotation name equal to that other method's Java name rather
    // than its own.
    @AUMethod(key = "com.talberel.alarm.ability.AlarmComponentAbility", name = "startAlarmDetailActivityForResultByFragment")
    public static void startNewAlarmDetailActivityForResultByFragment(Fragment fragment, String msgGroupId, String alarmId, int requestCode) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startNewAlarmDetailActivityForResultByFragment, null, null, new Object[]{fragment, msgGroupId, alarmId, Conversions.intObject(requestCode)});
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{fragment, msgGroupId, alarmId, Conversions.intObject(requestCode), joinPoint};
            aspectOf.intercept(new FragmentHideInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // The two-argument makeJP overload keeps declaration order, folderName then context, and state
    // repeats that order with the join point third.
    @AUMethod(key = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility")
    public static void startFavoritesChannelActivity(String folderName, Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startFavoritesChannelActivity, null, null, folderName, context);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{folderName, context, joinPoint};
            aspectOf.intercept(new StringContextCallbackInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Context is the only argument: state is {context, joinPoint}, and this method only carries
    // the context along without using it.
    @AUMethod(key = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility")
    public static void startFavoritesFolderActivity(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startFavoritesFolderActivity, null, null, context);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{context, joinPoint};
            aspectOf.intercept(new ContextCallbackInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // The list is typed List<ChannelInfo> here but travels as a plain Object in the join point and
    // in state, and dispatchPlayOnline takes a raw List, so the element type is not carried along.
    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayOnlineActivity(Context context, List<ChannelInfo> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startPlayOnlineActivity, null, null, context, list);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{context, list, joinPoint};
            aspectOf.intercept(new ContextListCallbackInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Declares no checked exceptions, yet its catch still routes every Throwable through
    // rethrowUnchecked, so a checked exception raised during interception still leaves this method
    // unchanged.
    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayOnlineActivityWithShareElementAnim(Context context, List<ChannelInfo> list, View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(startPlayOnlineActivityWithShareElementAnim, null, null, new Object[]{context, list, view});
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{context, list, view, joinPoint};
            aspectOf.intercept(new ContextListViewCallbackInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // The String cast happens inside the try, so a non-String result from intercept raises
    // ClassCastException, which the catch rethrows unchanged.
    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static String getPlaybackModuleKey(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getPlaybackModuleKey, null, null, context);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{context, joinPoint};
            return (String) aspectOf.intercept(new ContextCallbackResultInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // A Context-only call like startFavoritesFolderActivity, but with its own static part and
    // closure type, so the two remain separate join points with separate signatures.
    @AUMethod(key = "com.talberel.scancode.ability.ScanCodeComponentAbility")
    public static void startScanMainActivity(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startScanMainActivity, null, null, context);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{context, joinPoint};
            aspectOf.intercept(new ContextCallbackActionInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Returns void, so any value intercept produces is dropped.
    @AUMethod(key = "com.android.business.message.ability.MessageModuleAbility")
    public static void getMsgById(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getMsgById, null, null, context);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{context, joinPoint};
            aspectOf.intercept(new ContextCallbackRegistrar(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // channelCode sits at state[0]; intercept's result is cast to String and returned as is, null
    // included.
    @AUMethod(key = "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility")
    public static String getCameraCoverPath(String channelCode) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getCameraCoverPath, null, null, channelCode);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{channelCode, joinPoint};
            return (String) aspectOf.intercept(new StringCallbackResultInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Builds its join point from the newAlarmDetailActivityForResultByFragment field, which
    // muteAll fills with a queryAll signature that returns java.util.List.
    @AUMethod(key = "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility")
    public static List<RecentChannel> queryAll() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(newAlarmDetailActivityForResultByFragment, null, null);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{joinPoint};
            return (List) aspectOf.intercept(new CallbackResultInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Returns a boxed Boolean, so a null from intercept reaches the caller as null, and unboxing
    // it into a boolean at the call site would throw NullPointerException.
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static Boolean hasMenuRight(String componentKey, String moduleKey) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(hasMenuRight, null, null, componentKey, moduleKey);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{componentKey, moduleKey, joinPoint};
            return (Boolean) aspectOf.intercept(new StringStringCallbackInvoker(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // No arguments: state holds only the join point, and the result is cast to UserInfo, with null
    // passing through.
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserInfo, null, null);
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            Object[] state = new Object[]{joinPoint};
            return (UserInfo) aspectOf.intercept(new CallbackResultReader(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Parameter order mirrors the state array built by startFavoritesChannelActivity: that
    // method's arguments first, the join point last.
    static final void dispatchFavoritesChannel(String folderName, Context context, JoinPoint joinPoint) {
    }

    static final void dispatchScanMain(Context context, JoinPoint joinPoint) {
    }

    static final void dispatchFavoritesFolder(Context context, JoinPoint joinPoint) {
    }

    static final void dispatchPlayOnline(Context context, List list, JoinPoint joinPoint) {
    }

    static final void dispatchPlayOnlineShareElement(Context context, List list, View view, JoinPoint joinPoint) {
    }

    // requestCode is an int here although state holds it as a boxed Integer, so whoever calls this
    // converts it back to int.
    static final void dispatchAlarmDetail(Fragment fragment, String msgGroupId, String alarmId, int requestCode, JoinPoint joinPoint) {
    }

    static final void dispatchNewAlarmDetail(Fragment fragment, String msgGroupId, String alarmId, int requestCode, JoinPoint joinPoint) {
    }

    static final void dispatchAddComponent(List list, JoinPoint joinPoint) {
    }

    static final List dispatchComponentEntities(JoinPoint joinPoint) {
        return null;
    }

    // Called by ComponentEntityInfoInvoker.run with state[0] as key and state[1] as joinPoint.
    static final ComponentEntity dispatchComponentEntityInfo(String key, JoinPoint joinPoint) {
        return null;
    }

    static final List dispatchComponentsByStyle(ComponentMode componentMode, JoinPoint joinPoint) {
        return null;
    }

    // Called by ComponentsOfIndustryInvoker.run with state[0] as industry and state[1] as
    // joinPoint.
    static final List dispatchComponentsOfIndustry(String industry, JoinPoint joinPoint) {
        return null;
    }

    // Called by IndustryListInvoker.run with state[0], the only entry in getIndustryList's state
    // array.
    static final List dispatchIndustryList(JoinPoint joinPoint) {
        return null;
    }

    static final String dispatchPlaybackModuleKey(Context context, JoinPoint joinPoint) {
        return null;
    }

    static final void dispatchMsgById(Context context, JoinPoint joinPoint) {
    }

    static final String dispatchCameraCoverPath(String channelCode, JoinPoint joinPoint) {
        return null;
    }

    static final List dispatchXscreensList(JoinPoint joinPoint) {
        return null;
    }

    static final Boolean dispatchHasMenuRight(String componentKey, String moduleKey, JoinPoint joinPoint) {
        return null;
    }

    static final UserInfo dispatchUserInfo(JoinPoint joinPoint) {
        return null;
    }

    // Builds one Factory bound to this class and creates a method-execution static part for each
    // advised method. Each signature is given as strings: modifiers, name, declaring type,
    // colon-separated parameter types, colon-separated parameter names, exception types and return
    // type. The modifier string "9" is the bit sum of public (1) and static (8).
    private static void muteAll() {
        Factory factory = new Factory("MainPageComponentAbilityIndex.java", MainPageComponentAbilityIndex.class);
        AddComponent = factory.makeSJP("method-execution", factory.makeMethodSig("9", "AddComponent", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 26);
        startAlarmDetailActivityForResultByFragment = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startAlarmDetailActivityForResultByFragment", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "androidx.fragment.app.Fragment:java.lang.String:java.lang.String:int", "fragment:msgGroupId:alarmId:requestCode", "java.lang.Exception", "void"), 31);
        startPlayOnlineActivity = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPlayOnlineActivity", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 71);
        // The empty exception string matches startPlayOnlineActivityWithShareElementAnim, which
        // declares no throws clause.
        startPlayOnlineActivityWithShareElementAnim = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPlayOnlineActivityWithShareElementAnim", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "android.content.Context:java.util.List:android.view.View", "context:list:view", "", "void"), 75);
        getPlaybackModuleKey = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getPlaybackModuleKey", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "java.lang.String"), 79);
        startScanMainActivity = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startScanMainActivity", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 84);
        getMsgById = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getMsgById", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 88);
        getCameraCoverPath = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getCameraCoverPath", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "java.lang.String", "channelCode", "java.lang.Exception", "java.lang.String"), 93);
        newAlarmDetailActivityForResultByFragment = factory.makeSJP("method-execution", factory.makeMethodSig("9", "queryAll", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "", "", "java.lang.Exception", "java.util.List"), 98);
        hasMenuRight = factory.makeSJP("method-execution", factory.makeMethodSig("9", "hasMenuRight", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "java.lang.String:java.lang.String", "componentKey:moduleKey", "java.lang.Exception", "java.lang.Boolean"), 103);
        getUserInfo = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserInfo", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.UserInfo"), 108);
        startNewAlarmDetailActivityForResultByFragment = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startNewAlarmDetailActivityForResultByFragment", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "androidx.fragment.app.Fragment:java.lang.String:java.lang.String:int", "fragment:msgGroupId:alarmId:requestCode", "java.lang.Exception", "void"), 34);
        getComponentEntities = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getComponentEntities", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "", "", "java.lang.Exception", "java.util.List"), 38);
        getComponentsByStyle = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getComponentsByStyle", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "com.talberel.dssdecouplelibrary.entity.ComponentMode", "componentMode", "java.lang.Exception", "java.util.List"), 43);
        getComponentEntityInfo = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getComponentEntityInfo", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "java.lang.String", "moduleKey", "java.lang.Exception", "com.talberel.dssdecouplelibrary.entity.ComponentEntity"), 48);
        getComponentsOfIndustry = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getComponentsOfIndustry", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "java.lang.String", "industry", "java.lang.Exception", "java.util.List"), 53);
        getIndustryList = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getIndustryList", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "", "", "java.lang.Exception", "java.util.List"), 58);
        startFavoritesChannelActivity = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startFavoritesChannelActivity", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "java.lang.String:android.content.Context", "folderName:context", "java.lang.Exception", "void"), 63);
        startFavoritesFolderActivity = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startFavoritesFolderActivity", "com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 67);
    }

    static {
         // This block must stay after the field declarations: static initializers run top to
         // bottom, so if it came first, the later = null initializers would erase what muteAll set
         // and every makeJP would receive a null static part.
         muteAll();
    }

    // At each call site T is inferred as RuntimeException and the cast to T is erased, so the
    // original Throwable, checked or not, is thrown without wrapping and without a throws clause
    // on the caller. It never returns normally; the RuntimeException return type only lets callers
    // write throw rethrowUnchecked(th) so the compiler treats the catch as ending.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
