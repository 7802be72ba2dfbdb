/*
 * String constants used as event keys for the main page: view visibility, drawer clicks, module
 * refresh and menu hiding.
 */
package com.talberel.dssdecouplelibrary;

public class EventKey {
    public static final String KEY_EVENT_BUS_MAIN_VIEW_VISIBLE = "Key_Event_Bus_Main_View_Visible";
    public static final String KEY_EVENT_BUS_MAIN_DRAWER_CLICK = "Key_Event_Bus_Main_drawer_click";
    //权限过滤完后的模块key，删除对应模块不需要的界面
    public static final String KEY_EVENT_BUS_MAIN_MODULE_REFRESH = "Key_Event_Bus_Main_Module_Refresh";
    public static final String KEY_EVENT_BUS_MAIN_MENU_HIDE = "Key_Event_Bus_Main_Menu_Hide";

}
