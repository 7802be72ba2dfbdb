/*
 * Routes calls for features of other modules (organization tree, messages, alarms, frames, map,
 * favourites, playback, local files, video sharing, user data and recent playback) through
 * AbilityIndexAop, exposed as public static wrappers that hold no logic of their own. Each wrapper
 * builds an AspectJ JoinPoint from a StaticPart field and packs its arguments with that JoinPoint
 * into an Object array. It wraps the array in a task object used by no other wrapper, passes it to
 * AbilityIndexAop.intercept, and casts whatever comes back to its declared return type. The
 * StaticPart fields are the only shared state; the static initializer fills them once when the
 * class is initialized, which the JVM completes before any wrapper body runs. The package-private
 * lookup methods mirror each wrapper's parameters plus a trailing JoinPoint, and as written they
 * return null or nothing. Any Throwable from the aspect leaves unchanged through sneakyThrow.
 */
package com.android.dahua.dhplaymodule.ability;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.RecentChannel;
import com.android.business.entity.UserInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.BasePopupWindow;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve({
        "com.talberel.framecomponent.ability.FrameComponentAbility",
        "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility",
        "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility",
        "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility",
        "com.talberel.favoritecomponent.ability.FavouriteComponentAbility",
        "com.android.dahua.map.ability.MapModuleAbility",
        "com.talberel.messagecomponent.ability.MessageComponentAbility",
        "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility",
        "com.android.business.user.ability.UserModuleAbility",
        "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility",
        "com.talberel.alarm.ability.AlarmComponentAbility"
})
public class DHPlayModuleAbilityIndex {

    /*-----------------------------------------OrganizeTreeComponentAbility-------------------------------------*/

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragment(String organizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        // Every public wrapper here follows the same steps. It builds a JoinPoint from its
        // StaticPart, packs the arguments and that JoinPoint into an Object array, and hands a
        // closure over that array to AbilityIndexAop. The try also covers the cast, so a result of
        // the wrong type surfaces as a ClassCastException through sneakyThrow.
        try {
            // AspectJ's Factory.makeJP takes the static part, then the executing object and the
            // target, then the call's arguments. Both object slots are null because these wrappers
            // are static. A fresh JoinPoint is built on every call, while the StaticPart it points
            // at is shared by all calls to this method.
            JoinPoint jp = Factory.makeJP(organizTreeFrameFragmentPoint, null, null, organizTreeType, organizTreeCompleteInterface);
            // The aspect is fetched on each call rather than cached in a field, so every wrapper
            // reaches whatever instance getInstance returns at that moment.
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            // The array holds the parameters in declared order and the JoinPoint last. This is the
            // same shape as lookupOrganizTreeFrame's parameter list, so reordering either one
            // breaks the match between them.
            Object[] args = {organizTreeType, organizTreeCompleteInterface, jp};
            // Every wrapper in this class passes the same constant 65536 to
            // linkClosureAndJoinPoint. Casting a null result succeeds, so a null from intercept
            // reaches the caller as a null BaseFragment.
            return (BaseFragment) aspect.intercept(new OrganizTreeQueryTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // intercept may throw any Throwable. sneakyThrow passes it on unwrapped,
            // even one that is not an Exception. Writing it as a throw lets the compiler treat
            // this branch as ending, although sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // This is the only wrapper whose key is not one of the names in @AbilityRetrieve, since it is
    // an empty string.
    @AUMethod(key = "")
    public static void getTreeDialog(FragmentManager fragmentManager, String tag) throws Exception {
        try {
            // treeDialogPoint carries a signature whose parameter names are recorded as item0 and
            // item1, not fragmentManager and tag. Code that reads names from this JoinPoint's
            // signature therefore sees those recorded names.
            JoinPoint jp = Factory.makeJP(treeDialogPoint, null, null, fragmentManager, tag);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {fragmentManager, tag, jp};
            // For void wrappers the value returned by intercept is ignored; only a thrown
            // Throwable reaches the caller.
            aspect.intercept(new FragmentManagerStringTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }



    /*-----------------------------------------MessageComponentAbility-------------------------------------*/

    @AUMethod(key = "com.talberel.messagecomponent.ability.MessageComponentAbility")
    public static BaseFragment getMessageBriefInfoFragment(String channelId) throws Exception {
        try {
            // Message, alarm and map brief fragments all take one channelId string, but each has
            // its own StaticPart and task class. Swapping either one would attach the wrong
            // signature or route to the wrong closure.
            JoinPoint jp = Factory.makeJP(messageBriefInfoFragmentPoint, null, null, channelId);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {channelId, jp};
            // StringCallbackQueryTask belongs to this wrapper alone; getAlarmBriefInfoFragment and
            // getMapBriefFragment use StringCallbackLookupTask and StringCallbackFetchTask despite
            // having the same argument shape.
            return (BaseFragment) aspect.intercept(new StringCallbackQueryTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /*-----------------------------------------AlarmComponentAbility-------------------------------------*/

    @AUMethod(key = "com.talberel.alarm.ability.AlarmComponentAbility")
    public static BaseFragment getAlarmBriefInfoFragment(String channelId) throws Exception {
        try {
            // The JoinPoint records alarmBriefInfoFragmentPoint. Its signature has the same shape
            // as the message variant and differs only in method name and recorded location.
            JoinPoint jp = Factory.makeJP(alarmBriefInfoFragmentPoint, null, null, channelId);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {channelId, jp};
            return (BaseFragment) aspect.intercept(new StringCallbackLookupTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }



    /*-----------------------------------------FrameComponentAbility-------------------------------------*/
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {
        try {
            // The list is passed as one argument, not spread out. The signature built for
            // addComponentPoint records only the raw type java.util.List, so the element type
            // ComponentEntity is not visible through the JoinPoint.
            JoinPoint jp = Factory.makeJP(addComponentPoint, null, null, componentEntityList);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {componentEntityList, jp};
            aspect.intercept(new ListCallbackTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /*-----------------------------------------MapModuleAbility-------------------------------------*/
    @AUMethod(key = "com.android.dahua.map.ability.MapModuleAbility")
    public static BaseFragment getMapBriefFragment(String channelId) throws Exception {
        try {
            JoinPoint jp = Factory.makeJP(mapBriefFragmentPoint, null, null, channelId);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {channelId, jp};
            return (BaseFragment) aspect.intercept(new StringCallbackFetchTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*-----------------------------------------FavouriteComponentAbility-------------------------------------*/
    @AUMethod(key = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility")
    public static DialogFragment getFavoriteVerDialog(Context context, ChannelInfo channelInfo) throws Exception {
        try {
            JoinPoint jp = Factory.makeJP(favoriteVerDialogPoint, null, null, context, channelInfo);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {context, channelInfo, jp};
            // The result is cast to DialogFragment, unlike the two other favourite wrappers, which
            // return BasePopupWindow from the same Context and ChannelInfo arguments.
            return (DialogFragment) aspect.intercept(new ContextChannelLookupTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*-----------------------------------------DHPlayModuleAbility-------------------------------------*/
    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayOnlineActivityAlone(Context context) throws Exception {
        try {
            // startPlayOnlineActivityAlone, startPlayBackActivityAlone and the two pad variants
            // share the single Context parameter. They differ only in StaticPart and task class,
            // so the pairing of point and task on each wrapper is what tells them apart.
            JoinPoint jp = Factory.makeJP(playOnlineActivityAlonePoint, null, null, context);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {context, jp};
            aspect.intercept(new ContextCallbackReleaseTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayBackActivityAlone(Context context) throws Exception {
        try {
            // Uses playBackActivityAlonePoint with ContextCallbackCloseTask; the online variant
            // above pairs its own point with ContextCallbackReleaseTask.
            JoinPoint jp = Factory.makeJP(playBackActivityAlonePoint, null, null, context);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {context, jp};
            aspect.intercept(new ContextCallbackCloseTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPadPlayOnlineActivityAlone(Context context) throws Exception {
        try {
            // The pad online variant pairs padPlayOnlineActivityAlonePoint with
            // ContextCallbackStopTask.
            JoinPoint jp = Factory.makeJP(padPlayOnlineActivityAlonePoint, null, null, context);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {context, jp};
            aspect.intercept(new ContextCallbackStopTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPadPlayBackActivityAlone(Context context) throws Exception {
        try {
            // The pad playback variant pairs padPlayBackActivityAlonePoint with
            // ContextCallbackStartTask.
            JoinPoint jp = Factory.makeJP(padPlayBackActivityAlonePoint, null, null, context);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {context, jp};
            aspect.intercept(new ContextCallbackStartTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*-----------------------------------------LocalFileComponentAbility-------------------------------------*/
    @AUMethod(key = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility")
    public static void startPhotoBrowserActivity(Context context, String photoUrl) throws Exception {
        try {
            JoinPoint jp = Factory.makeJP(photoBrowserActivityPoint, null, null, context, photoUrl);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            // photoUrl goes to the aspect exactly as received; nothing here checks or changes it,
            // so a null string is passed on as null.
            Object[] args = {context, photoUrl, jp};
            aspect.intercept(new ContextStringCallbackTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*-----------------------------------------FavouriteComponentAbility-------------------------------------*/
    @AUMethod(key = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility")
    public static BasePopupWindow getFavoriteHorPopWindow(Context context, ChannelInfo channelInfo) throws Exception {
        try {
            // The horizontal and pad popup wrappers take identical arguments and return
            // BasePopupWindow. Only the StaticPart and the task class (ContextChannelQueryTask
            // here, ContextChannelResultQueryTask below) separate them.
            JoinPoint jp = Factory.makeJP(favoriteHorPopWindowPoint, null, null, context, channelInfo);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {context, channelInfo, jp};
            return (BasePopupWindow) aspect.intercept(new ContextChannelQueryTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AUMethod(key = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility")
    public static BasePopupWindow getFavoritePadPopWindow(Context context, ChannelInfo channelInfo) throws Exception {
        try {
            // favoritePadPopWindowPoint's signature records its parameter names as item0 and
            // item1, not context and channelInfo.
            JoinPoint jp = Factory.makeJP(favoritePadPopWindowPoint, null, null, context, channelInfo);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {context, channelInfo, jp};
            return (BasePopupWindow) aspect.intercept(new ContextChannelResultQueryTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*-----------------------------------------VideoShareComponentAbility-------------------------------------*/
    @AUMethod(key = "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility")
    public static void startVideoShareChooseSharedActivity(Context context, ChannelInfo channel, long startTime, long endTime) throws Exception {
        try {
            // Factory.makeJP has fixed-arity forms for up to two arguments, so this four-argument
            // call passes an explicit Object array. The longs are boxed with
            // Conversions.longObject; for example, startTime 1000L becomes a Long holding 1000.
            JoinPoint jp = Factory.makeJP(chooseSharedActivityPoint, null, null,
                    new Object[]{context, channel, Conversions.longObject(startTime), Conversions.longObject(endTime)});
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            // The longs are boxed a second time for the task array, which has five elements with
            // the JoinPoint at index 4. lookupChooseSharedActivity declares these two values as
            // primitive long, while this array carries them as Long objects.
            Object[] args = {context, channel, Conversions.longObject(startTime), Conversions.longObject(endTime), jp};
            aspect.intercept(new ContextChannelTimedStartTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AUMethod(key = "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility")
    public static void checkVideoShareInstallState() throws Exception {
        try {
            // With no arguments, makeJP receives only the static part and the two null object
            // slots.
            JoinPoint jp = Factory.makeJP(checkVideoShareInstallStatePoint, null, null);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            // The array holds just the JoinPoint, matching lookupCheckVideoShareInstallState,
            // whose only parameter is the JoinPoint.
            Object[] args = {jp};
            aspect.intercept(new CallbackOnlyTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*-----------------------------------------UserModuleAbility-------------------------------------*/
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo() throws Exception {
        try {
            JoinPoint jp = Factory.makeJP(userInfoPoint, null, null);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {jp};
            // A null result from intercept comes back as a null UserInfo, because the cast does
            // not reject null.
            return (UserInfo) aspect.intercept(new CallbackResultTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo() throws Exception {
        try {
            JoinPoint jp = Factory.makeJP(userLoginInfoPoint, null, null);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {jp};
            // getUserLoginInfo follows the same no-argument pattern as getUserInfo but casts to
            // LoginInfo and uses CallbackDerivedTask.
            return (LoginInfo) aspect.intercept(new CallbackDerivedTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static Boolean hasMenuRight(String componentKey, String moduleKey) throws Exception {
        try {
            JoinPoint jp = Factory.makeJP(menuRightPoint, null, null, componentKey, moduleKey);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {componentKey, moduleKey, jp};
            // The wrapper returns a boxed Boolean, so a null from intercept comes back as null. A
            // caller that assigns it to a primitive boolean gets a NullPointerException at the
            // unboxing.
            return (Boolean) aspect.intercept(new StringPairQueryTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*-----------------------------------------RecentPlayModuleAbility-------------------------------------*/
    @AUMethod(key = "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility")
    public static void addRecentChannel(RecentChannel recentChannel) throws Exception {
        try {
            JoinPoint jp = Factory.makeJP(addRecentChannelPoint, null, null, recentChannel);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {recentChannel, jp};
            // The RecentChannel instance itself goes into the array, so the task receives the
            // caller's object, not a copy made here.
            aspect.intercept(new RecentChannelRecordTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AUMethod(key = "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility")
    public static String getCameraCoverPath(String channelCode) throws Exception {
        try {
            JoinPoint jp = Factory.makeJP(cameraCoverPathPoint, null, null, channelCode);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] args = {channelCode, jp};
            // The cast yields a String, or null when intercept returns null; the path is not
            // checked here.
            return (String) aspect.intercept(new StringCallbackResultTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*-----------------------------------------Join Point-------------------------------------*/

    static final BaseFragment lookupOrganizTreeFrame(String organizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint jp) {
        // lookupOrganizTreeFrame takes the same values in the same order as the array built in
        // getOrganizTreeFrameFragment, and its body returns null.
        return null;
    }

    // Mirrors getTreeDialog's arguments with the JoinPoint appended; the body does nothing.
    static final void lookupTreeDialog(FragmentManager fragmentManager, String tag, JoinPoint jp) {
        return;
    }

    // Same parameter shape as getFavoriteVerDialog plus the JoinPoint; the body returns null.
    static final DialogFragment lookupFavoriteVerDialog(Context context, ChannelInfo channelInfo, JoinPoint jp) {
        return null;
    }

    // The four play lookups below share the shape Context then JoinPoint, one for each of the four
    // start wrappers.
    static final void lookupPlayOnlineActivityAlone(Context context, JoinPoint jp) {
        return;
    }

    static final void lookupPlayBackActivityAlone(Context context, JoinPoint jp) {
        return;
    }

    static final void lookupPadPlayOnlineActivityAlone(Context context, JoinPoint jp) {
        return;
    }

    static final void lookupPadPlayBackActivityAlone(Context context, JoinPoint jp) {
        return;
    }

    // Alarm, message and map lookups share the shape String then JoinPoint and each return null as
    // written.
    static final BaseFragment lookupAlarmBriefInfoFragment(String channelId, JoinPoint jp) {
        return null;
    }

    static final BaseFragment lookupMessageBriefInfoFragment(String channelId, JoinPoint jp) {
        return null;
    }

    // The parameter keeps the generic List of ComponentEntity, unlike the raw List recorded in
    // addComponentPoint's signature.
    static final void lookupAddComponent(List<ComponentEntity> componentEntityList, JoinPoint jp) {
        return;
    }

    static final BaseFragment lookupMapBriefFragment(String channelId, JoinPoint jp) {
        return null;
    }

    // The second parameter is named url here, while the wrapper calls it photoUrl; only the
    // position matters in the args array.
    static final void lookupPhotoBrowserActivity(Context context, String url, JoinPoint jp) {
        return;
    }

    // The horizontal and pad popup lookups take Context, ChannelInfo and the JoinPoint, and both
    // return null in their bodies.
    static final BasePopupWindow lookupFavoriteHorPopWindow(Context context, ChannelInfo channelInfo, JoinPoint jp) {
        return null;
    }

    static final BasePopupWindow lookupFavoritePadPopWindow(Context context, ChannelInfo channelInfo, JoinPoint jp) {
        return null;
    }

    // Declares startTime and endTime as primitive long, matching the public wrapper's signature
    // rather than the boxed values in its args array.
    static final void lookupChooseSharedActivity(Context context, ChannelInfo channel, long startTime, long endTime, JoinPoint jp) {
        return;
    }

    // The JoinPoint is the only parameter, as in the single-element array built by
    // checkVideoShareInstallState.
    static final void lookupCheckVideoShareInstallState(JoinPoint jp) {
        return;
    }

    // The user info, cover path and login info lookups return null in their bodies, which matches
    // the null-tolerant casts in their wrappers.
    static final UserInfo lookupUserInfo(JoinPoint jp) {
        return null;
    }

    static final String lookupCameraCoverPath(String channelCode, JoinPoint jp) {
        return null;
    }

    // Named lookupRecentChannel although it mirrors addRecentChannel; it takes the RecentChannel
    // plus the JoinPoint and does nothing.
    static final void lookupRecentChannel(RecentChannel recentChannel, JoinPoint jp) {
        return;
    }

    static final LoginInfo lookupUserLoginInfo(JoinPoint jp) {
        return null;
    }

    // Returns a boxed Boolean null, which matches hasMenuRight's boxed return type.
    static final Boolean lookupMenuRight(String componentKey, String moduleKey, JoinPoint jp) {
        return null;
    }

    /*-----------------------------------------AOP JP-------------------------------------*/

    private static JoinPoint.StaticPart organizTreeFrameFragmentPoint;
    // Each StaticPart below belongs to exactly one public wrapper. The fields have no initializers
    // and are assigned only in initJoinPoints, so after class initialization they stay fixed and
    // every call shares them.
    private static JoinPoint.StaticPart treeDialogPoint;
    private static JoinPoint.StaticPart playOnlineActivityAlonePoint;
    private static JoinPoint.StaticPart playBackActivityAlonePoint;
    private static JoinPoint.StaticPart padPlayOnlineActivityAlonePoint;
    private static JoinPoint.StaticPart padPlayBackActivityAlonePoint;
    private static JoinPoint.StaticPart addComponentPoint;
    private static JoinPoint.StaticPart mapBriefFragmentPoint;
    private static JoinPoint.StaticPart photoBrowserActivityPoint;
    private static JoinPoint.StaticPart favoriteHorPopWindowPoint;
    private static JoinPoint.StaticPart favoritePadPopWindowPoint;
    private static JoinPoint.StaticPart chooseSharedActivityPoint;
    private static JoinPoint.StaticPart checkVideoShareInstallStatePoint;
    private static JoinPoint.StaticPart userInfoPoint;
    private static JoinPoint.StaticPart addRecentChannelPoint;
    private static JoinPoint.StaticPart cameraCoverPathPoint;
    private static JoinPoint.StaticPart userLoginInfoPoint;
    private static JoinPoint.StaticPart menuRightPoint;
    private static JoinPoint.StaticPart messageBriefInfoFragmentPoint;
    private static JoinPoint.StaticPart alarmBriefInfoFragmentPoint;
    // favoriteVerDialogPoint is declared last but assigned last-but-five in initJoinPoints. Order
    // does not matter there, because each assignment touches only its own field.
    private static JoinPoint.StaticPart favoriteVerDialogPoint;

    static {
        // Runs during class initialization, which the JVM finishes before any static wrapper
        // executes, so makeJP never sees an unset StaticPart. This block sits after the field
        // declarations, so their declarations cannot overwrite its assignments.
        initJoinPoints();
    }

    // Builds every StaticPart from one Factory; a wrapper added later also needs its point created
    // here, or its makeJP call receives a null static part.
    private static void initJoinPoints() {
        // AspectJ's Factory takes a source file name and the declaring class, and uses them as the
        // location attached to each static part it makes.
        Factory fac = new Factory("DHPlayModuleAbilityIndex.java", DHPlayModuleAbilityIndex.class);
        // makeMethodSig takes a modifiers string, the method name, the declaring type,
        // colon-joined parameter types, colon-joined parameter names, exception types and return
        // type. makeSJP's trailing integer is stored as the join point's source line.
        organizTreeFrameFragmentPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getOrganizTreeFrameFragment", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "java.lang.String:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:organizTreeCompleteInterface", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 30);
        messageBriefInfoFragmentPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getMessageBriefInfoFragment", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "java.lang.String", "channelId", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 35);
        photoBrowserActivityPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "startPhotoBrowserActivity", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "android.content.Context:java.lang.String", "context:photoUrl", "java.lang.Exception", "void"), 76);
        favoriteHorPopWindowPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getFavoriteHorPopWindow", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "android.content.Context:com.android.business.entity.ChannelInfo", "context:channelInfo", "java.lang.Exception", "com.talberel.uicommonlib.base.BasePopupWindow"), 80);
        // The parameter types include primitive long twice, so this signature describes the
        // wrapper's declared parameters, not the boxed Long values placed in the args array.
        chooseSharedActivityPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "startVideoShareChooseSharedActivity", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "android.content.Context:com.android.business.entity.ChannelInfo:long:long", "context:channel:startTime:endTime", "java.lang.Exception", "void"), 85);
        checkVideoShareInstallStatePoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "checkVideoShareInstallState", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "", "", "java.lang.Exception", "void"), 89);
        userInfoPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getUserInfo", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.UserInfo"), 93);
        userLoginInfoPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getUserLoginInfo", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 98);
        // The recorded return type is java.lang.Boolean, matching the boxed return of
        // hasMenuRight.
        menuRightPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "hasMenuRight", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "java.lang.String:java.lang.String", "componentKey:moduleKey", "java.lang.Exception", "java.lang.Boolean"), 103);
        addRecentChannelPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "addRecentChannel", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "com.android.business.entity.RecentChannel", "recentChannel", "java.lang.Exception", "void"), 108);
        cameraCoverPathPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getCameraCoverPath", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "java.lang.String", "channelCode", "java.lang.Exception", "java.lang.String"), 112);
        // The parameter names are recorded as item0:item1; getFavoritePadPopWindow's point below
        // is recorded the same way.
        treeDialogPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getTreeDialog", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "androidx.fragment.app.FragmentManager:java.lang.String", "item0:item1", "java.lang.Exception", "void"), 118);
        alarmBriefInfoFragmentPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getAlarmBriefInfoFragment", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "java.lang.String", "channelId", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 39);
        favoritePadPopWindowPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getFavoritePadPopWindow", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "android.content.Context:com.android.business.entity.ChannelInfo", "item0:item1", "java.lang.Exception", "com.talberel.uicommonlib.base.BasePopupWindow"), 122);
        // The method name is recorded as AddComponent with a capital A, exactly as the wrapper is
        // declared; the parameter type is the raw java.util.List.
        addComponentPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "AddComponent", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 44);
        mapBriefFragmentPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getMapBriefFragment", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "java.lang.String", "channelId", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 48);
        // The return type recorded here is androidx.fragment.app.DialogFragment, the one favourite
        // point whose result is not BasePopupWindow.
        favoriteVerDialogPoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "getFavoriteVerDialog", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "android.content.Context:com.android.business.entity.ChannelInfo", "context:channelInfo", "java.lang.Exception", "androidx.fragment.app.DialogFragment"), 54);
        // The four play points differ only in method name and the trailing number; each is paired
        // with one of the four Context-only wrappers.
        playOnlineActivityAlonePoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "startPlayOnlineActivityAlone", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 59);
        playBackActivityAlonePoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "startPlayBackActivityAlone", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 63);
        padPlayOnlineActivityAlonePoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "startPadPlayOnlineActivityAlone", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 67);
        padPlayBackActivityAlonePoint = fac.makeSJP(JoinPoint.METHOD_EXECUTION, fac.makeMethodSig("9", "startPadPlayBackActivityAlone", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 71);

    }

    // Rethrows any throwable from the aspect without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler demands no throws
        // clause. Because of erasure the cast performs no check at runtime, and a checked
        // exception or an Error is thrown unchanged. The method completes only by throwing, so its
        // return value never exists.
        throw (T) thrown;
    }
}
