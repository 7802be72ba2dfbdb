/*
 * Builds a registry of module implementations through AbilityRouter in three passes over the same
 * 35 string keys. One shared instance is created when the class loads and is handed out by
 * getInstance, which throws NoAspectBoundException with the stored cause if that creation failed.
 * registerModules maps every key to a new $$AUImpl object with addModule, then passes each key to
 * registerModule. initModules then hands each key a JSON array of display entries through
 * initModule. The three passes list the keys in the same order, so adding, removing or renaming a
 * module means changing all three lists and the imports.
 */
package com.velvara.ability.aop;

import com.android.business.common.ability.CommonModuleAbility$$AUImpl;
import com.android.business.device.ability.DeviceModuleAbility$$AUImpl;
import com.android.business.group.ability.GroupModuleAbility$$AUImpl;
import com.android.business.pec.ability.PecModuleAbility$$AUImpl;
import com.android.business.record.ability.RecordModuleAbility$$AUImpl;
import com.android.business.scheme.ability.SchemeModuleAbility$$AUImpl;
import com.velvara.business.vdostruct.ability.VideoAnalyseModuleAbility$$AUImpl;
import com.android.business.emap.ability.EMapModuleAbility$$AUImpl;
import com.android.business.message.ability.MessageModuleAbility$$AUImpl;
import com.android.business.user.ability.UserModuleAbility$$AUImpl;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$$AUImpl;
import com.android.dahua.localfilemodule.ability.LocalFileComponentAbility$$AUImpl;
import com.android.dahua.map.ability.MapModuleAbility$$AUImpl;
import com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility$$AUImpl;
import com.android.dahua.verifycomponent.ability.VerifyComponentAbility$$AUImpl;
import com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$$AUImpl;
import com.android.talberel.facehousemodule.ability.FaceHouseModuleAbility$$AUImpl;
import com.velvara.ability.AbilityRouter;
import com.velvara.visitorcomponent.ability.VisitorComponentAbility$$AUImpl;
import com.talberel.alarm.ability.AlarmComponentAbility$$AUImpl;
import com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbility$$AUImpl;
import com.talberel.dhpush.ability.DHPushModuleAbility$$AUImpl;
import com.talberel.favoritecomponent.ability.FavouriteComponentAbility$$AUImpl;
import com.talberel.framecomponent.ability.FrameComponentAbility$$AUImpl;
import com.talberel.mainpagemodule.ability.MainPageComponentAbility$$AUImpl;
import com.talberel.messagecomponent.ability.MessageComponentAbility$$AUImpl;
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility$$AUImpl;
import com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbility$$AUImpl;
import com.talberel.scancode.ability.ScanCodeComponentAbility$$AUImpl;
import com.talberel.settingcomponet.ability.SettingComponentAbility$$AUImpl;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility$$AUImpl;
import com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbility$$AUImpl;
import com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility$$AUImpl;
import com.talberel.videotalkmodule.ability.VideoTalkModuleAbility$$AUImpl;
import com.mm.dss.accesscontrol.ability.AccessComponentAbility$$AUImpl;
import com.mm.dss.login.ability.LoginModuleAbility$$AUImpl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Keeps no module data of its own; everything goes to AbilityRouter's static methods, so a second
 * call to registerModules repeats every addModule and registerModule call with newly constructed
 * implementation objects.
 */
public class AbilityInitAop {
    /**
     * Set by the static block and left null only when construction threw, which is the case
     * getInstance treats as unbound. Being public and non-final, it can be reassigned from outside
     * this class.
     */
    public static AbilityInitAop instance = null;
    /**
     * Holds the Throwable from a failed createInstance so getInstance can attach it as the cause;
     * it stays null when creation succeeded.
     */
    private static Throwable initError;
    // a failed creation is kept and reported by getInstance
    static {
        // Catching Throwable rather than Exception stops an error in construction from failing
        // class initialization, so the class still loads and the failure shows up later as an
        // exception from getInstance.
        try {
            AbilityInitAop.createInstance();
        } catch (Throwable initErrorException) {
            initError = initErrorException;
        }
    }
    /**
     * Called only from the static block; the class declares no constructor, so this uses the
     * implicit no-argument one.
     */
    private static void createInstance() {
        instance = new AbilityInitAop();
    }
    /**
     * Copies the field into a local once so the null test and the returned value are the same
     * reference even if instance is reassigned between them. Returns whatever instance currently
     * holds, or throws when it is null.
     */
    public static AbilityInitAop getInstance() {
        AbilityInitAop current = instance;
        if (current == null) {
            // The aspect name is a string literal of this class's qualified name, so it has to be
            // edited by hand if the class is moved or renamed.
            throw new NoAspectBoundException("com.velvara.ability.aop.AbilityInitAop", initError);
        }
        return current;
    }

    /**
     * Runs two phases in a fixed order: all 35 addModule calls pair a key with a new
     * implementation before any registerModule call runs, so every key is already mapped when it
     * is registered. Each key is the qualified name of the imported $$AUImpl class minus that
     * suffix, e.g. CommonModuleAbility$$AUImpl in com.android.business.common.ability is stored
     * under "com.android.business.common.ability.CommonModuleAbility". A Throwable from any
     * constructor or router call ends the method and leaves every later module unadded and
     * unregistered.
     */
    public void registerModules(final JoinPoint joinPoint) throws Throwable {

        // Keys are plain strings with no compile-time tie to the imported classes, so a typo here
        // creates a key that none of the registerModule or initModule calls match.
        AbilityRouter.addModule("com.android.business.common.ability.CommonModuleAbility", new CommonModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.android.business.user.ability.UserModuleAbility", new UserModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.framecomponent.ability.FrameComponentAbility", new FrameComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.mainpagemodule.ability.MainPageComponentAbility", new MainPageComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.android.dahua.map.ability.MapModuleAbility", new MapModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility", new OrganizeTreeComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.messagecomponent.ability.MessageComponentAbility", new MessageComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.alarm.ability.AlarmComponentAbility", new AlarmComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility", new VideoAlarmComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.settingcomponet.ability.SettingComponentAbility", new SettingComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.mm.dss.login.ability.LoginModuleAbility", new LoginModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility", new DHPlayModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.mm.dss.accesscontrol.ability.AccessComponentAbility", new AccessComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.scancode.ability.ScanCodeComponentAbility", new ScanCodeComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility", new FaceHouseComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbility", new VideoAnalyseComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbility", new PassengerFlowComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.favoritecomponent.ability.FavouriteComponentAbility", new FavouriteComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.android.dahua.localfilemodule.ability.LocalFileComponentAbility", new LocalFileComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.android.dahua.verifycomponent.ability.VerifyComponentAbility", new VerifyComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.android.business.emap.ability.EMapModuleAbility", new EMapModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.android.business.message.ability.MessageModuleAbility", new MessageModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.videotalkmodule.ability.VideoTalkModuleAbility", new VideoTalkModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility", new RecentPlayModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.dhpush.ability.DHPushModuleAbility", new DHPushModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.android.talberel.facehousemodule.ability.FaceHouseModuleAbility", new FaceHouseModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.velvara.visitorcomponent.ability.VisitorComponentAbility", new VisitorComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbility", new AlarmHostComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility", new VideoTalkComponentAbility$$AUImpl());
        AbilityRouter.addModule("com.android.business.device.ability.DeviceModuleAbility", new DeviceModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.android.business.group.ability.GroupModuleAbility", new GroupModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.android.business.pec.ability.PecModuleAbility", new PecModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.android.business.record.ability.RecordModuleAbility", new RecordModuleAbility$$AUImpl());
        AbilityRouter.addModule("com.android.business.scheme.ability.SchemeModuleAbility", new SchemeModuleAbility$$AUImpl());
        // Distinct from the VideoAnalyseComponentAbility key in
        // com.talberel.videoanalysecomponent; likewise the two FaceHouse, two VideoTalk and two
        // Message keys are separate entries that differ in package and in Module versus Component.
        AbilityRouter.addModule("com.velvara.business.vdostruct.ability.VideoAnalyseModuleAbility", new VideoAnalyseModuleAbility$$AUImpl());

        // Same 35 keys as the addModule block above, in the same order.
        AbilityRouter.registerModule("com.android.business.common.ability.CommonModuleAbility");
        AbilityRouter.registerModule("com.android.business.user.ability.UserModuleAbility");
        AbilityRouter.registerModule("com.talberel.framecomponent.ability.FrameComponentAbility");
        AbilityRouter.registerModule("com.talberel.mainpagemodule.ability.MainPageComponentAbility");
        AbilityRouter.registerModule("com.android.dahua.map.ability.MapModuleAbility");
        AbilityRouter.registerModule("com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility");
        AbilityRouter.registerModule("com.talberel.messagecomponent.ability.MessageComponentAbility");
        AbilityRouter.registerModule("com.talberel.alarm.ability.AlarmComponentAbility");
        AbilityRouter.registerModule("com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility");
        AbilityRouter.registerModule("com.talberel.settingcomponet.ability.SettingComponentAbility");
        AbilityRouter.registerModule("com.mm.dss.login.ability.LoginModuleAbility");
        AbilityRouter.registerModule("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility");
        AbilityRouter.registerModule("com.mm.dss.accesscontrol.ability.AccessComponentAbility");
        AbilityRouter.registerModule("com.talberel.scancode.ability.ScanCodeComponentAbility");
        AbilityRouter.registerModule("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility");
        AbilityRouter.registerModule("com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbility");
        AbilityRouter.registerModule("com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbility");
        AbilityRouter.registerModule("com.talberel.favoritecomponent.ability.FavouriteComponentAbility");
        AbilityRouter.registerModule("com.android.dahua.localfilemodule.ability.LocalFileComponentAbility");
        AbilityRouter.registerModule("com.android.dahua.verifycomponent.ability.VerifyComponentAbility");
        AbilityRouter.registerModule("com.android.business.emap.ability.EMapModuleAbility");
        AbilityRouter.registerModule("com.android.business.message.ability.MessageModuleAbility");
        AbilityRouter.registerModule("com.talberel.videotalkmodule.ability.VideoTalkModuleAbility");
        AbilityRouter.registerModule("com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility");
        AbilityRouter.registerModule("com.talberel.dhpush.ability.DHPushModuleAbility");
        AbilityRouter.registerModule("com.android.talberel.facehousemodule.ability.FaceHouseModuleAbility");
        AbilityRouter.registerModule("com.velvara.visitorcomponent.ability.VisitorComponentAbility");
        AbilityRouter.registerModule("com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbility");
        AbilityRouter.registerModule("com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility");
        AbilityRouter.registerModule("com.android.business.device.ability.DeviceModuleAbility");
        AbilityRouter.registerModule("com.android.business.group.ability.GroupModuleAbility");
        AbilityRouter.registerModule("com.android.business.pec.ability.PecModuleAbility");
        AbilityRouter.registerModule("com.android.business.record.ability.RecordModuleAbility");
        AbilityRouter.registerModule("com.android.business.scheme.ability.SchemeModuleAbility");
        // After this call every key added above has been passed to registerModule once in this
        // invocation.
        AbilityRouter.registerModule("com.velvara.business.vdostruct.ability.VideoAnalyseModuleAbility");

    }

    /**
     * Gives each of the 35 keys a configuration string, in the same order as registerModules. Each
     * string is a JSON array. 15 keys get an empty array "[]". The other 20 get objects with the
     * fields isShow, moduleKey, style and remark, 21 objects in all because one key gets two.
     */
    public Object initModules(ProceedingJoinPoint joinPoint) throws Throwable {

        // Modules with no entries still get "[]" rather than null or an empty string, so every
        // call passes a well-formed JSON array.
        AbilityRouter.initModule("com.android.business.common.ability.CommonModuleAbility","[]");
        AbilityRouter.initModule("com.android.business.user.ability.UserModuleAbility","[]");
        // Every field value is a JSON string, including isShow, which is written as "true" or
        // "false" in quotes rather than as a JSON boolean. Across this method style is one of
        // NORMAL, FRAME_BOTTOM or ICON, and remark holds a human-readable label.
        AbilityRouter.initModule("com.talberel.framecomponent.ability.FrameComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"MainFrame\",\"style\":\"NORMAL\",\"remark\":\"主框架组件\"}]");
        AbilityRouter.initModule("com.talberel.mainpagemodule.ability.MainPageComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"MainPage\",\"style\":\"FRAME_BOTTOM\",\"remark\":\"主页组件\"}]");
        AbilityRouter.initModule("com.android.dahua.map.ability.MapModuleAbility","[{\"isShow\":\"true\",\"moduleKey\":\"Map\",\"style\":\"FRAME_BOTTOM\",\"remark\":\"地图组件\"}]");
        AbilityRouter.initModule("com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"GroupTree\",\"style\":\"NORMAL\",\"remark\":\"组织树组件\"}]");
        AbilityRouter.initModule("com.talberel.messagecomponent.ability.MessageComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"Message\",\"style\":\"FRAME_BOTTOM\",\"remark\":\"消息组件\"}]");
        AbilityRouter.initModule("com.talberel.alarm.ability.AlarmComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"Alarm\",\"style\":\"FRAME_BOTTOM\",\"remark\":\"报警组件\"}]");
        // Shares its remark text with the AlarmComponentAbility entry above but has a different
        // moduleKey (AlarmMessage versus Alarm) and style (NORMAL versus FRAME_BOTTOM), so remark
        // does not identify an entry uniquely.
        AbilityRouter.initModule("com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"AlarmMessage\",\"style\":\"NORMAL\",\"remark\":\"报警组件\"}]");
        AbilityRouter.initModule("com.talberel.settingcomponet.ability.SettingComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"Setting\",\"style\":\"FRAME_BOTTOM\",\"remark\":\"设置组件\"}]");
        AbilityRouter.initModule("com.mm.dss.login.ability.LoginModuleAbility","[{\"isShow\":\"true\",\"moduleKey\":\"Login\",\"style\":\"NORMAL\",\"remark\":\"登录组件\"}]");
        // The only key given two entries, PlayOnline and PlayBack, both in ICON style, which shows
        // one implementation key can supply several moduleKey values.
        AbilityRouter.initModule("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility","[{\"isShow\":\"true\",\"moduleKey\":\"PlayOnline\",\"style\":\"ICON\",\"remark\":\"实时\"},{\"isShow\":\"true\",\"moduleKey\":\"PlayBack\",\"style\":\"ICON\",\"remark\":\"录像\"}]");
        AbilityRouter.initModule("com.mm.dss.accesscontrol.ability.AccessComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"Door\",\"style\":\"ICON\",\"remark\":\"门禁组件\"}]");
        AbilityRouter.initModule("com.talberel.scancode.ability.ScanCodeComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"QRCode\",\"style\":\"NORMAL\",\"remark\":\"扫码组件\"}]");
        AbilityRouter.initModule("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"FaceHouse\",\"style\":\"ICON\",\"remark\":\"人脸库组件\"}]");
        AbilityRouter.initModule("com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"VideoAnalyse\",\"style\":\"ICON\",\"remark\":\"目标检测组件\"}]");
        AbilityRouter.initModule("com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbility", "[{\"isShow\":\"true\",\"moduleKey\":\"PassengerFlow\",\"style\":\"ICON\",\"remark\":\"客流组件\"}]");
        AbilityRouter.initModule("com.talberel.favoritecomponent.ability.FavouriteComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"Favorite\",\"style\":\"ICON\",\"remark\":\"收藏夹模块\"}]");
        AbilityRouter.initModule("com.android.dahua.localfilemodule.ability.LocalFileComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"LocalFile\",\"style\":\"ICON\",\"remark\":\"本地文件组件\"}]");
        // Starts a run of seven keys, through FaceHouseModuleAbility, that all receive "[]".
        AbilityRouter.initModule("com.android.dahua.verifycomponent.ability.VerifyComponentAbility", "[]");
        AbilityRouter.initModule("com.android.business.emap.ability.EMapModuleAbility","[]");
        AbilityRouter.initModule("com.android.business.message.ability.MessageModuleAbility","[]");
        AbilityRouter.initModule("com.talberel.videotalkmodule.ability.VideoTalkModuleAbility","[]");
        AbilityRouter.initModule("com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility","[]");
        AbilityRouter.initModule("com.talberel.dhpush.ability.DHPushModuleAbility","[]");
        AbilityRouter.initModule("com.android.talberel.facehousemodule.ability.FaceHouseModuleAbility", "[]");
        // The only entry in this method with isShow "false"; every other entry has "true".
        AbilityRouter.initModule("com.velvara.visitorcomponent.ability.VisitorComponentAbility","[{\"isShow\":\"false\",\"moduleKey\":\"Visitor\",\"style\":\"ICON\",\"remark\":\"访客模块\"}]");
        AbilityRouter.initModule("com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"AlarmHost\",\"style\":\"ICON\",\"remark\":\"报警主机组件\"}]");
        AbilityRouter.initModule("com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility","[{\"isShow\":\"true\",\"moduleKey\":\"VideoTalk\",\"style\":\"ICON\",\"remark\":\"可视对讲组件\"}]");
        // The last six keys, under com.android.business and com.velvara.business, all receive
        // "[]".
        AbilityRouter.initModule("com.android.business.device.ability.DeviceModuleAbility","[]");
        AbilityRouter.initModule("com.android.business.group.ability.GroupModuleAbility","[]");
        AbilityRouter.initModule("com.android.business.pec.ability.PecModuleAbility","[]");
        AbilityRouter.initModule("com.android.business.record.ability.RecordModuleAbility","[]");
        AbilityRouter.initModule("com.android.business.scheme.ability.SchemeModuleAbility","[]");
        AbilityRouter.initModule("com.velvara.business.vdostruct.ability.VideoAnalyseModuleAbility","[]");

        // void.class is a non-null Class object, so a caller that checks the returned Object for
        // null sees a value.
        return void.class;
    }
}
