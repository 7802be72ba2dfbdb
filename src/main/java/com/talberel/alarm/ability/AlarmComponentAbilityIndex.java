/*
 * Offers static entry points that reach abilities of other modules, each tagged with the target's
 * key, by routing the call through AbilityIndexAop. Every public method builds a JoinPoint from a
 * static part prepared once in the static initializer. It packs its arguments plus that join point
 * into a matching AroundClosure and hands the linked closure to intercept, whose return value
 * becomes the method's result. Each closure's run calls back into a package-private invoke method
 * with an empty local body. Any Throwable from intercept is rethrown unchanged.
 */
package com.talberel.alarm.ability;

import android.content.Context;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.RecordInfo;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve("com.talberel.framecomponent.ability.FrameComponentAbility")
public class AlarmComponentAbilityIndex {
    /**
     * Static parts stay null until initJoinPoints runs from the static initializer, which happens
     * before any public method can use them.
     */
    private static JoinPoint.StaticPart addComponentJoinPoint = null;
    private static JoinPoint.StaticPart startPlayOnlineActivityJoinPoint = null;
    private static JoinPoint.StaticPart startPlayBackActivityByRecordJoinPoint = null;
    private static JoinPoint.StaticPart getOrganizTreeFragmentJoinPoint = null;
    private static JoinPoint.StaticPart getUserLoginInfoJoinPoint = null;

    static {
        initJoinPoints();
    }

    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(final List<ComponentEntity> componentEntityList) throws Exception {
        try {
            // The method is static, so the this and target slots are null and the list is the only
            // argument.
            JoinPoint thisJoinPoint = Factory.makeJP(addComponentJoinPoint, null, null, componentEntityList);
            // Array order must match the indexes AddComponentClosure.run reads: list at 0, join
            // point at 1.
            AbilityIndexAop.getInstance().intercept(new AddComponentClosure(new Object[]{componentEntityList, thisJoinPoint})
                    .linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            // rethrow passes the original Throwable on as is, checked or not, instead of wrapping
            // it.
            throw rethrow(e);
        }
    }

    // Local bodies run only when the aspect proceeds; they do nothing here.
    static final void invokeAddComponent(List<ComponentEntity> componentEntityList, JoinPoint thisJoinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayOnlineActivity(final Context context, final List<ChannelInfo> list) throws Exception {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(startPlayOnlineActivityJoinPoint, null, null, context, list);
            // Order matches StartPlayOnlineActivityClosure.run: context, list, then join point.
            AbilityIndexAop.getInstance().intercept(new StartPlayOnlineActivityClosure(new Object[]{context, list, thisJoinPoint})
                    .linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    static final void invokeStartPlayOnlineActivity(Context context, List<ChannelInfo> list, JoinPoint thisJoinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayBackActivityByRecord(final Context context,final List<RecordInfo> list) throws Exception {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(startPlayBackActivityByRecordJoinPoint, null, null, context, list);
            // Same layout as above, read back by StartPlayBackActivityClosure.run.
            AbilityIndexAop.getInstance().intercept(new StartPlayBackActivityClosure(new Object[]{context, list, thisJoinPoint})
                    .linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    static final void invokeStartPlayBackActivityByRecord(Context context, List<RecordInfo> list, JoinPoint thisJoinPoint) {
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragmentWithMessageType(final String organizTreeType, final String alarmMessageType, final OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        try {
            // makeJP has fixed overloads for up to two arguments, so three go in an explicit
            // array. The closure array adds the join point as a fourth element at index 3.
            JoinPoint thisJoinPoint = Factory.makeJP(getOrganizTreeFragmentJoinPoint, null, null, new Object[]{organizTreeType, alarmMessageType, organizTreeCompleteInterface});
            // The cast expects intercept to return a BaseFragment or null. Any other type throws
            // ClassCastException, which rethrow passes on.
            return (BaseFragment) AbilityIndexAop.getInstance().intercept(new GetOrganizTreeFragmentClosure(new Object[]{organizTreeType, alarmMessageType, organizTreeCompleteInterface, thisJoinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns null, so a caller gets null whenever the closure's run produces the result.
     */
    static final BaseFragment invokeGetOrganizTreeFragment(String organizTreeType, String alarmMessageType, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint thisJoinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo() throws Exception {
        try {
            // There are no arguments, so the join point comes from the static part alone and is
            // the closure's only state.
            JoinPoint thisJoinPoint = Factory.makeJP(getUserLoginInfoJoinPoint, null, null);
            return (LoginInfo) AbilityIndexAop.getInstance().intercept(new GetUserLoginInfoClosure(new Object[]{thisJoinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static final LoginInfo invokeGetUserLoginInfo(JoinPoint thisJoinPoint) {
        return null;
    }


    /**
     * Each static part records the method's name, declaring class, parameter types and names,
     * thrown exception and return type. These strings have to be kept in step with the real
     * signatures when a method changes.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AlarmComponentAbilityIndex.java", AlarmComponentAbilityIndex.class);
        addComponentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "AddComponent", "com.talberel.alarm.ability.AlarmComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 22);
        startPlayOnlineActivityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPlayOnlineActivity", "com.talberel.alarm.ability.AlarmComponentAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 26);
        startPlayBackActivityByRecordJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPlayBackActivityByRecord", "com.talberel.alarm.ability.AlarmComponentAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 30);
        getOrganizTreeFragmentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrganizTreeFrameFragmentWithMessageType", "com.talberel.alarm.ability.AlarmComponentAbilityIndex", "java.lang.String:java.lang.String:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:alarmMessageType:organizTreeCompleteInterface", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 34);
        getUserLoginInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserLoginInfo", "com.talberel.alarm.ability.AlarmComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 39);
    }

    /**
     * Type erasure makes the cast to T unchecked, so the original Throwable is thrown without
     * wrapping even though callers declare only Exception. The RuntimeException return type lets
     * call sites write throw rethrow(e), so methods with a return value need no trailing return.
     */
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

}
