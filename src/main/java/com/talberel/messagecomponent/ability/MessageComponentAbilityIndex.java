/*
 * Gives the message module typed static entry points into other abilities. These cover the alarm
 * scheme and alarm detail screens, an organize tree fragment, an alarm rule fragment, the user's
 * login info and adding home page components. Each method wraps its arguments in an AspectJ join
 * point built from a static signature part and passes it to intercept, which hands it on to
 * AbilityIndexAop with a closure. Results come back as Object and are cast to the declared return
 * type. AddComponent is the entry point that MessageComponentAbility.initUnit calls with its
 * component list.
 */
package com.talberel.messagecomponent.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.LoginInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * Calls into other abilities. Each @AUMethod method hands its join point to AbilityIndexAop, which
 * routes the call to the ability named by its key.
 */
@AbilityRetrieve(value = {"com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility",
        "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility", "com.talberel.framecomponent.ability.FrameComponentAbility", "com.android.business.user.ability.UserModuleAbility"})
public class MessageComponentAbilityIndex {
    // There is one static part per entry point, built once in the static block. Each holds the
    // method's name, declaring class, parameter types and names, thrown type and return type,
    // matching its Java declaration.
    private static JoinPoint.StaticPart alarmSchemeActivityPart;
    private static JoinPoint.StaticPart videoAlarmDetailActivityPart;
    private static JoinPoint.StaticPart organizTreeFrameFragmentPart;
    private static JoinPoint.StaticPart alarmRuleFragmentPart;
    private static JoinPoint.StaticPart userLoginInfoPart;
    private static JoinPoint.StaticPart addComponentPart;

    static {
        // The modifier string "9" is public (1) plus static (8), which matches every method's
        // declaration. Parameter types and names are colon-separated, and an empty string marks a
        // method that takes no parameters.
        Factory factory = new Factory("MessageComponentAbilityIndex.java", MessageComponentAbilityIndex.class);
        alarmSchemeActivityPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startAlarmSchemeActivity", "com.talberel.messagecomponent.ability.MessageComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 68);
        videoAlarmDetailActivityPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startVideoAlarmDetailActivity", "com.talberel.messagecomponent.ability.MessageComponentAbilityIndex", "androidx.fragment.app.Fragment:com.android.business.entity.AlarmMessageInfo:int", "fragment:mAlarmMessageInfo:requestCode", "java.lang.Exception", "void"), 80);
        organizTreeFrameFragmentPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrganizTreeFrameFragmentWithMessageType", "com.talberel.messagecomponent.ability.MessageComponentAbilityIndex", "java.lang.String:java.lang.String:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:alarmMessageType:organizTreeCompleteInterface", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 93);
        alarmRuleFragmentPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getAlarmRuleFragment", "com.talberel.messagecomponent.ability.MessageComponentAbilityIndex", "", "", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 106);
        userLoginInfoPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserLoginInfo", "com.talberel.messagecomponent.ability.MessageComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 116);
        addComponentPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "AddComponent", "com.talberel.messagecomponent.ability.MessageComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 128);
    }

    // The methods have no bodies of their own: the closure proceeds to nothing and yields null.
    private static Object intercept(JoinPoint joinPoint) throws Exception {
        try {
            // A fresh closure wraps each join point, so separate calls share no state here.
            // Whatever AbilityIndexAop returns is passed back unchanged for the caller to cast.
            return AbilityIndexAop.getInstance().intercept(new MessageComponentAbilityIndexClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves this method as the same object and is never
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates as is. The RuntimeException return type lets callers write throw rethrow(...)
        // so the compiler sees that path end.
        throw (T) thrown;
    }


    /**
     * 参数[Context]: 传递启动所需要的上下文
     *
     * @param context
     */
    @AUMethod(key = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility")
    public static void startAlarmSchemeActivity(Context context) throws Exception {
        // Both the this and target objects are null because the method is static, and the context
        // is the only argument.
        intercept(Factory.makeJP(alarmSchemeActivityPart, null, null, context));
    }

    /**
     * 参数: fragment, mAlarmMessageInfo, and request code
     *
     * @param fragment
     * @param mAlarmMessageInfo
     * @param requestCode
     */
    @AUMethod(key = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility")
    public static void startVideoAlarmDetailActivity(Fragment fragment, AlarmMessageInfo mAlarmMessageInfo, int requestCode) throws Exception {
        // requestCode is boxed to an Integer because join point arguments are objects. The three
        // values keep the order declared in videoAlarmDetailActivityPart.
        intercept(Factory.makeJP(videoAlarmDetailActivityPart, null, null, new Object[]{fragment, mAlarmMessageInfo, Conversions.intObject(requestCode)}));
    }

    /**
     * 参数: 组织树的类型， 告警消息的类型，组织树点击的事件接口
     *
     * @param organizTreeType               树的类型
     * @param alarmMessageType              告警消息的类型
     * @param organizTreeCompleteInterface 树点击的回调接口
     * @return 进行展示的树
     */
    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragmentWithMessageType(
            final String organizTreeType,
            final String alarmMessageType,
            OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        // Its @AUMethod key, the organize tree ability, is among the names in @AbilityRetrieve.
        // Both type strings are passed on unchanged, and the callback receives tree click events.
        return (BaseFragment) intercept(Factory.makeJP(organizTreeFrameFragmentPart, null, null, new Object[]{organizTreeType, alarmMessageType, organizTreeCompleteInterface}));
    }

    /**
     * @return 告警规则fragment
     */
    @AUMethod(key = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility")
    public static BaseFragment getAlarmRuleFragment() throws Exception {
        // If the routed ability returns anything other than a BaseFragment, this cast throws
        // ClassCastException; a null result passes through as null.
        return (BaseFragment) intercept(Factory.makeJP(alarmRuleFragmentPart, null, null));
    }

    /**
     * @return 获取用户的登录信息
     */
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo() throws Exception {
        // The call is routed to the user module ability, and the cast follows the same rule as in
        // getAlarmRuleFragment.
        return (LoginInfo) intercept(Factory.makeJP(userLoginInfoPart, null, null));
    }

    /**
     * 参数componentEntity： 传递的主页的组件相关信息
     *
     * @param componentEntityList
     */
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {
        // The list goes in as one argument rather than being spread, matching the single
        // java.util.List parameter in addComponentPart.
        intercept(Factory.makeJP(addComponentPart, null, null, componentEntityList));
    }


}
