/*
 * Maps each name to a fixed int identifier through public static final fields, so a caller reads a
 * value such as icon_delete and gets 2131624077 with no lookup at run time. Every initializer is
 * an int literal, which makes each field a compile-time constant that the Java compiler copies
 * into any class using it. A changed value here reaches a caller only once that caller is compiled
 * again. The values rise in declaration order and are all distinct, so they can serve together as
 * case labels in one switch.
 */
package com.mm.android.commonlib;

/**
 * Final with only a private constructor, so the class can be neither subclassed nor instantiated
 * and is used purely through its static fields.
 */
public final class R$mipmap {
    /**
     * The next value, 2131623965, is 10 higher, so the numbering has gaps and no field should be
     * derived from another by adding an offset.
     */
    public static final int bg_video_empty_cover = 2131623955;
    public static final int btn_h = 2131623965;
    public static final int btn_n = 2131623966;
    public static final int common_title_back_n = 2131623975;
    public static final int common_title_org_n = 2131623976;
    public static final int common_title_org_p = 2131623977;
    public static final int guide_start_normal = 2131624012;
    public static final int guide_start_press = 2131624013;
    public static final int icon_comm_empty = 2131624060;
    public static final int icon_common_alarm_empty = 2131624061;
    public static final int icon_common_back_h = 2131624062;
    public static final int icon_common_back_hb = 2131624063;
    public static final int icon_common_back_n = 2131624064;
    public static final int icon_common_back_white_n = 2131624065;
    public static final int icon_common_back_white_p = 2131624066;
    public static final int icon_common_check_h = 2131624067;
    public static final int icon_common_check_n = 2131624068;
    public static final int icon_common_collect_empty = 2131624069;
    public static final int icon_common_device_empty = 2131624070;
    public static final int icon_common_history_empty = 2131624071;
    public static final int icon_common_map_empty = 2131624072;
    public static final int icon_common_search = 2131624073;
    public static final int icon_common_select_all = 2131624074;
    public static final int icon_default_bg = 2131624075;
    /**
     * 2131624076 is skipped between icon_default_bg and this field; only some pairs, such as this
     * one and icon_delete_pad at 2131624077 and 2131624078, sit next to each other.
     */
    public static final int icon_delete = 2131624077;
    public static final int icon_delete_pad = 2131624078;
    public static final int icon_edit_search = 2131624079;
    public static final int icon_grouptree_alarm_input_h = 2131624085;
    public static final int icon_grouptree_alarm_input_n = 2131624086;
    public static final int icon_grouptree_channel_fisheye_offline = 2131624087;
    public static final int icon_grouptree_channel_fisheye_offline2 = 2131624088;
    public static final int icon_grouptree_channel_fisheye_online = 2131624089;
    public static final int icon_grouptree_channel_fisheye_online2 = 2131624090;
    public static final int icon_grouptree_channel_halfbool_offline = 2131624091;
    public static final int icon_grouptree_channel_halfbool_offline2 = 2131624092;
    public static final int icon_grouptree_channel_halfbool_online = 2131624093;
    public static final int icon_grouptree_channel_halfbool_online2 = 2131624094;
    public static final int icon_grouptree_channel_normal_offline = 2131624095;
    public static final int icon_grouptree_channel_normal_offline2 = 2131624096;
    public static final int icon_grouptree_channel_normal_online = 2131624097;
    public static final int icon_grouptree_channel_normal_online2 = 2131624098;
    public static final int icon_grouptree_channel_ptz_offline = 2131624099;
    public static final int icon_grouptree_channel_ptz_offline2 = 2131624100;
    public static final int icon_grouptree_channel_ptz_online = 2131624101;
    public static final int icon_grouptree_channel_ptz_online2 = 2131624102;
    /**
     * After icon_grouptree_channel_ptz_online2 at 2131624102 the sequence jumps by 6 to
     * 2131624108, another gap that rules out indexing these fields by their offset from the first
     * one.
     */
    public static final int icon_grouptree_device_offline = 2131624108;
    public static final int icon_grouptree_device_offline2 = 2131624109;
    public static final int icon_grouptree_device_online = 2131624110;
    public static final int icon_grouptree_device_online2 = 2131624111;
    public static final int icon_grouptree_door_channel_closeoffline = 2131624112;
    public static final int icon_grouptree_door_channel_closeonline = 2131624113;
    public static final int icon_grouptree_door_channel_openoffline = 2131624114;
    public static final int icon_grouptree_door_channel_openonline = 2131624115;
    public static final int icon_grouptree_door_device_offline = 2131624116;
    public static final int icon_grouptree_door_device_online = 2131624117;
    public static final int icon_grouptree_favourite_online = 2131624119;
    public static final int icon_grouptree_favourite_online2 = 2131624120;
    /**
     * 2131624121 is skipped here, one above icon_grouptree_favourite_online2 at 2131624120.
     */
    public static final int icon_grouptree_organize_online = 2131624122;
    public static final int icon_grouptree_organize_online2 = 2131624123;
    public static final int icon_grouptree_preview = 2131624124;
    public static final int icon_grouptree_preview2 = 2131624125;
    public static final int icon_grouptree_preview_check_n = 2131624126;
    public static final int icon_grouptree_preview_check_n2 = 2131624127;
    public static final int icon_grouptree_preview_check_p = 2131624128;
    public static final int icon_grouptree_preview_check_p2 = 2131624129;
    /**
     * The last and largest value, 2131624237, is 108 above the field before it.
     */
    public static final int icon_video_play = 2131624237;

    /**
     * Private and empty, so no instance can be created; nothing in the class needs one.
     */
    private R$mipmap() {
    }
}
