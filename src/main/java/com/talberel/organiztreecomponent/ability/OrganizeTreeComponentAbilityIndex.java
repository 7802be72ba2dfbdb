/*
 * Static facade that routes calls to methods of other components' abilities through a shared
 * interceptor. A static initializer builds one AspectJ static join-point descriptor per method
 * when the class loads. Each public method then builds a JoinPoint carrying its arguments, packs
 * the arguments and join point into a task object, and hands that to AbilityIndexAop's intercept,
 * casting the return value to its own return type. Every throwable from that path is rethrown as
 * is.
 */
package com.talberel.organiztreecomponent.ability;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * Ability索引类
 **/
@AbilityRetrieve({"com.mm.dss.accesscontrol.ability.AccessComponentAbility","com.talberel.settingcomponet.ability.SettingComponentAbility","com.talberel.settingcomponet.ability.SettingComponentAbility","com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility","com.android.business.user.ability.UserModuleAbility"})
public class OrganizeTreeComponentAbilityIndex {
    // Signature descriptors filled once by initMethodHandles; each public method reads its own
    // descriptor when building a join point, so they must be set before any call, which the static
    // block ensures.
    private static JoinPoint.StaticPart startDoorDialogMethod = null;
    private static JoinPoint.StaticPart startDoorStatusDialogMethod = null;
    private static JoinPoint.StaticPart getGlobalDoorChannelsMethod = null;
    private static JoinPoint.StaticPart startSettingGeneralActivityMethod = null;
    private static JoinPoint.StaticPart startVideoTalkDialogMethod = null;
    private static JoinPoint.StaticPart getUserLoginInfoMethod = null;
    private static JoinPoint.StaticPart getUserInfoMethod = null;
    static {
        // Runs during class initialization, before any static method here can execute.
        initMethodHandles();
    }
    // 创建各方法执行切点的静态信息
    private static void initMethodHandles() {
        // makeMethodSig takes, in order, the modifiers, name, declaring type, colon-separated
        // parameter types, colon-separated parameter names, exception types and return type; these
        // strings describe the methods declared below.
        Factory factory = new Factory("OrganizeTreeComponentAbilityIndex.java", OrganizeTreeComponentAbilityIndex.class);
        startDoorDialogMethod = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startDoorDialog", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex", "androidx.fragment.app.FragmentManager:java.lang.String:java.lang.String", "fragmentManager:doorChannelId:channelName", "java.lang.Exception", "void"), 22);
        startDoorStatusDialogMethod = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startDoorStatusDialog", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex", "androidx.fragment.app.FragmentManager", "fragmentManager", "java.lang.Exception", "void"), 26);
        getGlobalDoorChannelsMethod = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getGlobalDoorChannels", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex", "", "", "java.lang.Exception", "java.util.List"), 30);
        startSettingGeneralActivityMethod = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startSettingGeneralActivity", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 35);
        startVideoTalkDialogMethod = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startVideoTalkDialog", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex", "androidx.fragment.app.FragmentManager:java.lang.String:java.lang.String:java.lang.String", "fragmentManager:deviceId:deviceName:callNumber", "java.lang.Exception", "void"), 39);
        getUserLoginInfoMethod = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserLoginInfo", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 43);
        getUserInfoMethod = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserInfo", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.UserInfo"), 48);
    }
    // Each @AUMethod key is one of the ability names listed in @AbilityRetrieve and ties the
    // method to that ability.
    @AUMethod(key = "com.mm.dss.accesscontrol.ability.AccessComponentAbility")
    public static List<String> getGlobalDoorChannels() throws Exception {
        try {
            // There are no arguments, so the join point carries only the static part, with null
            // this and target because the method is static.
            JoinPoint joinPoint = Factory.makeJP(getGlobalDoorChannelsMethod, null, null);
            // The task array holds the call's arguments followed by the join point. The result of
            // intercept is cast to List, with the String element type unchecked because of
            // erasure.
            return (List<String>) AbilityIndexAop.getInstance().intercept(new GetSelectedChannelsTask(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    // Advice counterparts take the same arguments plus the join point; the ones with a return type
    // return null.
    static final List<String> getGlobalDoorChannelsAdvice(JoinPoint aji) {
        return null;
    }
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserInfoMethod, null, null);
            return (UserInfo) AbilityIndexAop.getInstance().intercept(new GetTreeStateTask(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    static final UserInfo getUserInfoAdvice(JoinPoint aji) {
        return null;
    }
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserLoginInfoMethod, null, null);
            return (LoginInfo) AbilityIndexAop.getInstance().intercept(new GetTreeCheckCountTask(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    static final LoginInfo getUserLoginInfoAdvice(JoinPoint aji) {
        return null;
    }
    @AUMethod(key = "com.mm.dss.accesscontrol.ability.AccessComponentAbility")
    public static void startDoorDialog(FragmentManager fragmentManager, String doorChannelId, String channelName) throws Exception {
        try {
            // Multiple arguments go into an Object array; with one argument, as in
            // startDoorStatusDialog, makeJP receives the single value directly.
            JoinPoint joinPoint = Factory.makeJP(startDoorDialogMethod, null, null, new Object[]{fragmentManager, doorChannelId, channelName});
            // Example: startDoorDialog(fm, "c1", "Door") builds a task array {fm, "c1", "Door",
            // joinPoint}; the result of intercept is dropped because the method is void.
            AbilityIndexAop.getInstance().intercept(new ShowTreeFragmentTask(new Object[]{fragmentManager, doorChannelId, channelName, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    static final void startDoorDialogAdvice(FragmentManager fragmentManager, String doorChannelId, String channelName, JoinPoint aji) {
    }
    @AUMethod(key = "com.mm.dss.accesscontrol.ability.AccessComponentAbility")
    public static void startDoorStatusDialog(FragmentManager fragmentManager) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startDoorStatusDialogMethod, null, null, fragmentManager);
            AbilityIndexAop.getInstance().intercept(new ShowTreeFragmentWithCallbackTask(new Object[]{fragmentManager, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    static final void startDoorStatusDialogAdvice(FragmentManager fragmentManager, JoinPoint aji) {
    }
    @AUMethod(key = "com.talberel.settingcomponet.ability.SettingComponentAbility")
    public static void startSettingGeneralActivity(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startSettingGeneralActivityMethod, null, null, context);
            AbilityIndexAop.getInstance().intercept(new StartTreeActivityTask(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    static final void startSettingGeneralActivityAdvice(Context context, JoinPoint aji) {
    }
    @AUMethod(key = "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility")
    public static void startVideoTalkDialog(FragmentManager fragmentManager, String deviceId, String deviceName, String callNumber) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startVideoTalkDialogMethod, null, null, new Object[]{fragmentManager, deviceId, deviceName, callNumber});
            // Four arguments and then the join point, five elements in all, in the same
            // arguments-then-join-point layout as the other tasks.
            AbilityIndexAop.getInstance().intercept(new ShowTreeFragmentWithTypesTask(new Object[]{fragmentManager, deviceId, deviceName, callNumber, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    static final void startVideoTalkDialogAdvice(FragmentManager fragmentManager, String deviceId, String deviceName, String callNumber, JoinPoint aji) {
    }
    // Used for "sneaky-throws" idiom
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
