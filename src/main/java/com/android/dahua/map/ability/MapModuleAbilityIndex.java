/*
 * Routes calls from the map module to other ability units through an AspectJ-style around
 * pipeline. Each public static method packs its arguments and a freshly made JoinPoint into a
 * matching AroundClosure. It hands the linked closure to AbilityIndexAop.intercept and casts
 * whatever comes back. The package-private Body methods are what each closure's run calls. The
 * JoinPoint.StaticPart fields are shared class state: the static initializer fills them once
 * through initJoinPoints, and each routed call reads its own field. Any Throwable from the
 * pipeline leaves through sneakyThrow unchanged.
 */
package com.android.dahua.map.ability;

import android.content.Context;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.LoginInfo;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve(value = {"com.talberel.framecomponent.ability.FrameComponentAbility", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility", "com.android.business.common.ability.CommonModuleAbility", "com.android.business.user.ability.UserModuleAbility"})
public class MapModuleAbilityIndex {
    // One static part per routed method, describing its signature; they start null and
    // initJoinPoints assigns all eleven.
    private static JoinPoint.StaticPart addComponentJoinPoint = null;
    private static JoinPoint.StaticPart playOnlineActivityJoinPoint = null;

    private static JoinPoint.StaticPart playBackActivityJoinPoint = null;

    private static JoinPoint.StaticPart padPlayBackActivityJoinPoint = null;
    private static JoinPoint.StaticPart padPlayOnlineActivityJoinPoint = null;
    private static JoinPoint.StaticPart organizTreeActivityJoinPoint = null;
    private static JoinPoint.StaticPart organizTreeFrameFragmentJoinPoint = null;
    private static JoinPoint.StaticPart organizTreeSearchActivityJoinPoint = null;
    private static JoinPoint.StaticPart platformJoinPoint = null;
    private static JoinPoint.StaticPart userLoginInfoJoinPoint = null;
    private static JoinPoint.StaticPart padComponentJoinPoint = null;


    // Routed to the organize-tree ability. Like every routed method here, it makes a JoinPoint and
    // wraps the arguments plus join point in a closure. AbilityIndexAop.intercept then produces
    // the result: the advice can return a value of its own or invoke the closure, which reaches
    // organizTreeFrameFragmentBody.
    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragment(String organizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        try {
            // this and target are null because the method is static; the two arguments become the
            // join point's args.
            JoinPoint joinPoint = Factory.makeJP(organizTreeFrameFragmentJoinPoint, null, null, organizTreeType, organizTreeCompleteInterface);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            // The state order must match the casts in OrganizTreeFrameFragmentClosure.run. The
            // join point goes last because linkClosureAndJoinPoint takes it from the final slot to
            // attach the closure. A result that is not a BaseFragment fails the cast and leaves
            // through the catch.
            return (BaseFragment) aop.intercept(new OrganizTreeFrameFragmentClosure(new Object[]{organizTreeType, organizTreeCompleteInterface, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Reached only through the closure's run; it returns null, so a call that proceeds to it
    // yields a null fragment.
    static final BaseFragment organizTreeFrameFragmentBody(String organizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint joinPoint) {
        return null;
    }

    // No arguments, so the join point has no args and the closure state is just {joinPoint}.
    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static String getPlatform() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(platformJoinPoint, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            return (String) aop.intercept(new PlatformClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Reached from PlatformClosure.run, which returns this value to the interceptor unchanged.
    static final String platformBody(JoinPoint joinPoint) {
        return null;
    }

    // Same pattern as getPlatform, with the intercept result cast to LoginInfo.
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(userLoginInfoJoinPoint, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            return (LoginInfo) aop.intercept(new UserLoginInfoClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final LoginInfo userLoginInfoBody(JoinPoint joinPoint) {
        return null;
    }

    // Void route: the value intercept returns is discarded, so only the advice's side effects
    // matter.
    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static void startOrganizTreeActivity(Context context, String organizTreeType) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(organizTreeActivityJoinPoint, null, null, context, organizTreeType);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            aop.intercept(new StartOrganizTreeActivityClosure(new Object[]{context, organizTreeType, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void organizTreeActivityBody(Context context, String organizTreeType, JoinPoint joinPoint) {
    }

    // Same shape as startOrganizTreeActivity but with its own static part and closure, so the join
    // point's signature names startOrganizTreeSearchActivity.
    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static void startOrganizTreeSearchActivity(Context context, String organizTreeType) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(organizTreeSearchActivityJoinPoint, null, null, context, organizTreeType);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            aop.intercept(new OrganizTreeSearchActivityClosure(new Object[]{context, organizTreeType, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void organizTreeSearchActivityBody(Context context, String organizTreeType, JoinPoint joinPoint) {
    }

    // The four playback routes share one key and differ only in static part, closure and body; the
    // channel list reaches the body as a raw List.
    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPadPlayBackActivityByChannel(Context context, List<ChannelInfo> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(padPlayBackActivityJoinPoint, null, null, context, list);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            aop.intercept(new PadPlayBackActivityClosure(new Object[]{context, list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void padPlayBackActivityBody(Context context, List list, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPadPlayOnlineActivity(Context context, List<ChannelInfo> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(padPlayOnlineActivityJoinPoint, null, null, context, list);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            aop.intercept(new PadPlayOnlineActivityClosure(new Object[]{context, list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void padPlayOnlineActivityBody(Context context, List list, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayBackActivityByChannel(Context context, List<ChannelInfo> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(playBackActivityJoinPoint, null, null, context, list);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            aop.intercept(new PlayBackActivityClosure(new Object[]{context, list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void playBackActivityBody(Context context, List list, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayOnlineActivity(Context context, List<ChannelInfo> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(playOnlineActivityJoinPoint, null, null, context, list);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            aop.intercept(new PlayOnlineActivityClosure(new Object[]{context, list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void playOnlineActivityBody(Context context, List list, JoinPoint joinPoint) {
    }

    // Called by MapModuleAbility.initUnit with every map tab component in one list; routed to the
    // frame component ability.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(addComponentJoinPoint, null, null, list);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            // The list is passed through as given; nothing here copies or checks it, so a null
            // list reaches the advice as null.
            aop.intercept(new AddComponentClosure(new Object[]{list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void addComponentBody(List list, JoinPoint joinPoint) {
    }


    // Registered under the method name AddComponent with an empty key. It still has its own
    // padComponentJoinPoint and AddPadComponentClosure, so its join point names AddPadComponent.
    @AUMethod(key = "", name = "AddComponent")
    public static void AddPadComponent(List<ComponentEntity> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(padComponentJoinPoint, null, null, list);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            aop.intercept(new AddPadComponentClosure(new Object[]{list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void addPadComponentBody(List list, JoinPoint joinPoint) {
    }

    // Builds the static join-point parts for every routed method.
    private static void initJoinPoints() {
        // The Factory records the source file name and declaring class used for every static part
        // it makes.
        Factory joinPointFactory = new Factory("MapModuleAbilityIndex.java", MapModuleAbilityIndex.class);
        // makeMethodSig takes the modifiers as a hex string, here 9 = public (1) plus static (8).
        // Then come the method name, declaring type, colon-separated parameter types and names,
        // thrown types and return type, which together describe the method this join point stands
        // for.
        addComponentJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "AddComponent", "com.android.dahua.map.ability.MapModuleAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 23);
        playOnlineActivityJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "startPlayOnlineActivity", "com.android.dahua.map.ability.MapModuleAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 27);
        padComponentJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "AddPadComponent", "com.android.dahua.map.ability.MapModuleAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 68);
        playBackActivityJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "startPlayBackActivityByChannel", "com.android.dahua.map.ability.MapModuleAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 31);
        padPlayBackActivityJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "startPadPlayBackActivityByChannel", "com.android.dahua.map.ability.MapModuleAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 35);
        padPlayOnlineActivityJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "startPadPlayOnlineActivity", "com.android.dahua.map.ability.MapModuleAbilityIndex", "android.content.Context:java.util.List", "context:item1", "java.lang.Exception", "void"), 39);
        organizTreeActivityJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "startOrganizTreeActivity", "com.android.dahua.map.ability.MapModuleAbilityIndex", "android.content.Context:java.lang.String", "context:organizTreeType", "java.lang.Exception", "void"), 44);
        organizTreeFrameFragmentJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "getOrganizTreeFrameFragment", "com.android.dahua.map.ability.MapModuleAbilityIndex", "java.lang.String:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:organizTreeCompleteInterface", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 48);
        organizTreeSearchActivityJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "startOrganizTreeSearchActivity", "com.android.dahua.map.ability.MapModuleAbilityIndex", "android.content.Context:java.lang.String", "context:organizTreeType", "java.lang.Exception", "void"), 53);
        // Empty type and name strings describe the zero-argument getters getPlatform and
        // getUserLoginInfo.
        platformJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "getPlatform", "com.android.dahua.map.ability.MapModuleAbilityIndex", "", "", "java.lang.Exception", "java.lang.String"), 57);
        userLoginInfoJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "getUserLoginInfo", "com.android.dahua.map.ability.MapModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 62);
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown as is. Declaring a RuntimeException return lets callers write throw
        // sneakyThrow(...), so the catch block visibly ends.
        throw (T) thrown;
    }

    static {
        // Static initializers run in textual order, so the null initializers of the fields above
        // run first and this call then fills them. Moving this block above those declarations
        // would let the nulls overwrite the parts, and every makeJP would get a null static part.
        initJoinPoints();
    }
}
