/*
 * Entry points for calling abilities of other modules (playback, messages, user data) through an
 * interceptor. Each public method builds an AspectJ join point from a static part prepared when
 * the class loads. It packs its arguments and that join point into an around-closure and passes
 * the closure to AbilityIndexAop.intercept. The closures defined in this package, when run, call
 * the matching package-private static companion with the same arguments. Any throwable that
 * escapes is rethrown unchanged through rethrow.
 */
package com.talberel.videoalarmcomponent.ability;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import com.talberel.dssdecouplelibrary.entity.MessageItemEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve(
        {"com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility",
                "com.talberel.messagecomponent.ability.MessageComponentAbility",
                "com.android.business.user.ability.UserModuleAbility"}
)
public class VideoAlarmComponentAbilityIndex {
    // Set once by initJoinPoints during class initialization and read by the public methods; each
    // describes one method's signature for Factory.makeJP.
    private static JoinPoint.StaticPart startPlayOnlineJoinPoint = null;
    private static JoinPoint.StaticPart startPlayBackJoinPoint = null;
    private static JoinPoint.StaticPart startPadPlayOnlineJoinPoint = null;
    private static JoinPoint.StaticPart getMessageItemEntitiesJoinPoint = null;
    private static JoinPoint.StaticPart showGroupFragmentJoinPoint = null;
    private static JoinPoint.StaticPart getUserInfoJoinPoint = null;
    private static JoinPoint.StaticPart getCountiesJoinPoint = null;
    private static JoinPoint.StaticPart showTargetFragmentJoinPoint = null;
    private static JoinPoint.StaticPart showVideoAlarmGroupTreeJoinPoint = null;

    static {
        // Runs on class load, so the static parts exist before any public method builds a join
        // point from them.
        initJoinPoints();
    }

    // Builds the static join point parts for each intercepted ability method.
    private static void initJoinPoints() {
        Factory factory = new Factory("VideoAlarmComponentAbilityIndex.java", VideoAlarmComponentAbilityIndex.class);
        // Each signature lists parameter types and parameter names, colon-separated in declaration
        // order, plus the declared exception and the return type. For example,
        // startPlayOnlineActivity has "android.content.Context:java.util.List" with
        // "context:list". These strings must be changed whenever a method's parameters change.
        startPlayOnlineJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPlayOnlineActivity", "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 23);
        startPlayBackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPlayBackActivityByRecord", "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 27);
        startPadPlayOnlineJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPadPlayOnlineActivity", "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 31);
        getMessageItemEntitiesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getMessageItemEntities", "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "java.util.List"), 35);
        showGroupFragmentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "showGroupFragment", "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex", "androidx.fragment.app.FragmentTransaction:java.lang.String", "fragmentTransaction:type", "java.lang.Exception", "void"), 40);
        // Methods without parameters give empty type and name lists.
        getUserInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserInfo", "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.UserInfo"), 44);
        getCountiesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getCounties", "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex", "", "", "java.lang.Exception", "java.util.List"), 49);
        // Three parameters, so both lists have three colon-separated entries.
        showTargetFragmentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "showTargetFragmentByMsgGroup", "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex", "android.content.Context:androidx.fragment.app.FragmentTransaction:java.lang.String", "context:fragmentTransaction:item2", "java.lang.Exception", "void"), 55);
        showVideoAlarmGroupTreeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "showVideoAlarmGroupTreeFragment", "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex", "android.content.Context:java.lang.String", "context:item1", "java.lang.Exception", "void"), 59);
    }

    @AUMethod(key = "com.talberel.messagecomponent.ability.MessageComponentAbility")
    public static List<MessageItemEntity> getMessageItemEntities(Context context) throws Exception {
        try {
            // The method is static, so this and target are null, and the context is the join
            // point's only argument.
            JoinPoint joinPoint = Factory.makeJP(getMessageItemEntitiesJoinPoint, null, null, context);
            // The order of the closure state matters: index 0 is the context and index 1 the join
            // point. The interceptor's result is cast, unchecked, to the list type and returned as
            // is.
            return (List<MessageItemEntity>) AbilityIndexAop.getInstance().intercept(new ContextCallbackTask(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // The method declares throws Exception, yet an Error or any other throwable passes out
            // unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    static final List<MessageItemEntity> queryMessageItemEntities(Context context, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static List<PltmDictionaryInfo> getCounties() throws Exception {
        try {
            // No arguments, so makeJP receives only the static part and the null this and target.
            JoinPoint joinPoint = Factory.makeJP(getCountiesJoinPoint, null, null);
            // CountiesCall reads the join point from state index 0, so it is the array's only
            // element.
            return (List<PltmDictionaryInfo>) AbilityIndexAop.getInstance().intercept(new CountiesCall(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Reached through CountiesCall.run, which passes in the join point it carries.
    static final List<PltmDictionaryInfo> queryCounties(JoinPoint joinPoint) {
        return null;
    }



    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo() throws Exception {
        try {
            // Same pattern as getCounties: the join point alone goes into the UserInfoCall state,
            // and the result is cast to UserInfo.
            JoinPoint joinPoint = Factory.makeJP(getUserInfoJoinPoint, null, null);
            return (UserInfo) AbilityIndexAop.getInstance().intercept(new UserInfoCall(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Reached through UserInfoCall.run with the closure's join point.
    static final UserInfo queryUserInfo(JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.talberel.messagecomponent.ability.MessageComponentAbility")
    public static void showGroupFragment(FragmentTransaction fragmentTransaction, String type) throws Exception {
        try {
            // The two arguments become the join point's argument list in declaration order.
            JoinPoint joinPoint = Factory.makeJP(showGroupFragmentJoinPoint, null, null, fragmentTransaction, type);
            // The interceptor's return value is ignored because this method is void.
            AbilityIndexAop.getInstance().intercept(new FragmentTransactionTask(new Object[]{fragmentTransaction, type, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void addGroupFragment(FragmentTransaction fragmentTransaction, String type, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPadPlayOnlineActivity(Context context, List<ChannelInfo> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startPadPlayOnlineJoinPoint, null, null, context, list);
            // Same context, list and join point state layout as startPlayOnlineActivity, but
            // wrapped in ListCallbackTask.
            AbilityIndexAop.getInstance().intercept(new ListCallbackTask(new Object[]{context, list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void launchPadPlayOnline(Context context, List<ChannelInfo> list, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayBackActivityByRecord(Context context, List<RecordInfo> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startPlayBackJoinPoint, null, null, context, list);
            // LaunchPlayBackCall reads the context, the list and the join point from state indexes
            // 0, 1 and 2, so this array order must not change.
            AbilityIndexAop.getInstance().intercept(new LaunchPlayBackCall(new Object[]{context, list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Reached through LaunchPlayBackCall.run.
    static final void launchPlayBack(Context context, List<RecordInfo> list, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayOnlineActivity(Context context, List<ChannelInfo> list) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startPlayOnlineJoinPoint, null, null, context, list);
            // LaunchPlayOnlineCall expects the same three-slot order: context, list, join point.
            AbilityIndexAop.getInstance().intercept(new LaunchPlayOnlineCall(new Object[]{context, list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Reached through LaunchPlayOnlineCall.run.
    static final void launchPlayOnline(Context context, List<ChannelInfo> list, JoinPoint joinPoint) {
    }

    @AUMethod(key = "")
    public static void showTargetFragmentByMsgGroup(Context context, FragmentTransaction fragmentTransaction, String item2) throws Exception {
        try {
            // With three arguments, the Object[] overload of makeJP is used, because its
            // fixed-argument overloads take at most two.
            JoinPoint joinPoint = Factory.makeJP(showTargetFragmentJoinPoint, null, null, new Object[]{context, fragmentTransaction, item2});
            // ShowTargetFragmentCall expects exactly this four-slot order: context, transaction,
            // item, join point.
            AbilityIndexAop.getInstance().intercept(new ShowTargetFragmentCall(new Object[]{context, fragmentTransaction, item2, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Reached through ShowTargetFragmentCall.run.
    static final void addTargetFragment(Context context, FragmentTransaction fragmentTransaction, String item2, JoinPoint joinPoint) {
    }

    @AUMethod(key = "")
    public static void showVideoAlarmGroupTreeFragment(Context context, String item) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(showVideoAlarmGroupTreeJoinPoint, null, null, context, item);
            // ShowVideoAlarmGroupTreeCall reads the context, the item and the join point at
            // indexes 0 to 2.
            AbilityIndexAop.getInstance().intercept(new ShowVideoAlarmGroupTreeCall(new Object[]{context, item, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Reached through ShowVideoAlarmGroupTreeCall.run.
    static final void addVideoAlarmGroupTreeFragment(Context context, String item, JoinPoint joinPoint) {
    }

    // Rethrows any throwable unchecked so the methods can keep their narrower throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so no throws clause is needed for
        // it. The cast is erased, so the original throwable is thrown unchanged. Callers write
        // throw rethrow(...) so the compiler sees that the catch block ends.
        throw (T) thrown;
    }

}
