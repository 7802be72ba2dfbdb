/*
 * Constant keys for module services. Each value has the form of a fully qualified class name
 * ending in ServiceImpl. The constants have no behaviour of their own; other code compares against
 * these exact strings, so renaming a value changes which service it refers to.
 */
package com.talberel.dssdecouplelibrary;

/**
 * 模块服务的Key列表
 * */

public class ModuleServiceKey {
    public static final String MAIN_COMPONENT_SERVICE_KEY = "com.talberel.mainpagemodule.servicebus.MainComponentServiceImpl";
    public static final String MAP_MOUDLE = "com.android.dahua.map.servicebus.MapModuleServiceImpl";
    public static final String LOGIN_MOUDLE = "com.mm.dss.login.servicebus.LoginModuleServiceImpl";
    public static final String PLAY_MOUDLE = "com.android.dahua.dhplaymodule.servicebus.PlayModuleServiceImpl";
    public static final String ACCESS_COMPONENT_SERVICE_KEY = "com.mm.dss.accesscontrol.servicebus.AccessComponentServiceImpl";
    /**
     * Shares its package with ACCESS_COMPONENT_SERVICE_KEY. Its value differs from
     * ALARM_COMPONENT_SERVICE_KEY only in package, so the two keys are distinct even though both
     * end in AlarmComponentServiceImpl.
     */
    public static final String ALARM_DOOR_COMPONENT_SERVICE_KEY = "com.mm.dss.accesscontrol.servicebus.AlarmComponentServiceImpl";
    public static final String CHAT_COMPONENT_SERVICE_KEY = "com.talberel.android.imc.servicebus.ChatComponentServiceImpl";
    public static final String FAVORITE_COMPONENT_SERVICE_KEY = "com.talberel.favoritecomponent.servicebus.FavoriteComponentServiceImpl";
    public static final String DEVICE_TREE_COMPONENT_SERVICE_KEY = "com.mm.dss.devicetree.servicebus.DeviceTreeComponentServiceImpl";
    public static final String SETTING_COMPONENT_SERVICE_KEY = "com.talberel.settingcomponet.servicebus.SettingComponentServiceImpl";
    public static final String FRAME_COMPONENT_SERVICE_KEY = "com.talberel.framecomponent.servicebus.FrameComponentServiceImpl";
    public static final String ALARM_COMPONENT_SERVICE_KEY = "com.mm.dss.alarmmsg.alarm.servicebus.AlarmComponentServiceImpl";
}
