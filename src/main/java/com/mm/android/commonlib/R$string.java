/*
 * Gives each of its names a fixed int identifier, read by callers as a static field such as
 * common_cancel, which yields 2131755298. All fields are int literals and so compile-time
 * constants, copied by the Java compiler into every class that uses them; editing a value here
 * changes no class already compiled against the old one. Values rise strictly in declaration
 * order, which keeps them distinct and usable as case labels in a single switch. The gaps between
 * them mean a field's position in the list says nothing about its number.
 */
package com.mm.android.commonlib;

/**
 * Final with a private constructor: the class cannot be extended or instantiated, and every use
 * goes through its static fields.
 */
public final class R$string {
    /**
     * The 39 fields from here through abc_toolbar_collapse_description run from 2131755016 to
     * 2131755054 with no gap, since 2131755054 minus 2131755016 is 38; this is the longest
     * unbroken run in the class, and even here a value should be read by name, not counted from a
     * neighbour.
     */
    public static final int abc_action_bar_home_description = 2131755016;
    public static final int abc_action_bar_up_description = 2131755017;
    public static final int abc_action_menu_overflow_description = 2131755018;
    public static final int abc_action_mode_done = 2131755019;
    public static final int abc_activity_chooser_view_see_all = 2131755020;
    public static final int abc_activitychooserview_choose_application = 2131755021;
    public static final int abc_capital_off = 2131755022;
    public static final int abc_capital_on = 2131755023;
    public static final int abc_font_family_body_1_material = 2131755024;
    public static final int abc_font_family_body_2_material = 2131755025;
    public static final int abc_font_family_button_material = 2131755026;
    public static final int abc_font_family_caption_material = 2131755027;
    public static final int abc_font_family_display_1_material = 2131755028;
    public static final int abc_font_family_display_2_material = 2131755029;
    public static final int abc_font_family_display_3_material = 2131755030;
    public static final int abc_font_family_display_4_material = 2131755031;
    public static final int abc_font_family_headline_material = 2131755032;
    public static final int abc_font_family_menu_material = 2131755033;
    public static final int abc_font_family_subhead_material = 2131755034;
    public static final int abc_font_family_title_material = 2131755035;
    public static final int abc_menu_alt_shortcut_label = 2131755036;
    public static final int abc_menu_ctrl_shortcut_label = 2131755037;
    public static final int abc_menu_delete_shortcut_label = 2131755038;
    public static final int abc_menu_enter_shortcut_label = 2131755039;
    public static final int abc_menu_function_shortcut_label = 2131755040;
    public static final int abc_menu_meta_shortcut_label = 2131755041;
    public static final int abc_menu_shift_shortcut_label = 2131755042;
    public static final int abc_menu_space_shortcut_label = 2131755043;
    public static final int abc_menu_sym_shortcut_label = 2131755044;
    public static final int abc_prepend_shortcut_label = 2131755045;
    public static final int abc_search_hint = 2131755046;
    public static final int abc_searchview_description_clear = 2131755047;
    public static final int abc_searchview_description_query = 2131755048;
    public static final int abc_searchview_description_search = 2131755049;
    public static final int abc_searchview_description_submit = 2131755050;
    public static final int abc_searchview_description_voice = 2131755051;
    public static final int abc_shareactionprovider_share_with = 2131755052;
    public static final int abc_shareactionprovider_share_with_application = 2131755053;
    public static final int abc_toolbar_collapse_description = 2131755054;
    /**
     * After abc_toolbar_collapse_description the numbering jumps by 153, from 2131755054 to
     * 2131755207, the first gap in the class.
     */
    public static final int alarm_scheme_delete = 2131755207;
    public static final int anim_share_element_play_window = 2131755243;
    public static final int anim_str_data_empty = 2131755244;
    public static final int anim_str_data_get_failed = 2131755245;
    public static final int app_name = 2131755248;
    public static final int appbar_scrolling_view_behavior = 2131755249;
    public static final int bottom_sheet_behavior = 2131755257;
    public static final int character_counter_content_description = 2131755292;
    public static final int character_counter_pattern = 2131755293;
    /**
     * common_all through common_commit take 2131755297 to 2131755301 in a row, then
     * common_load_more resumes at 2131755318, so fields sharing a prefix do not share one unbroken
     * block.
     */
    public static final int common_all = 2131755297;
    public static final int common_cancel = 2131755298;
    public static final int common_channel_no_live_right = 2131755299;
    public static final int common_channel_not_online = 2131755300;
    public static final int common_commit = 2131755301;
    public static final int common_load_more = 2131755318;
    public static final int common_loading = 2131755319;
    public static final int common_loading_error = 2131755320;
    public static final int common_no_storage_permission = 2131755323;
    public static final int common_no_version_default_content = 2131755324;
    public static final int common_please_select = 2131755326;
    public static final int common_plugin_activity_start_failed = 2131755327;
    /**
     * From here through common_search_history the values climb by one each, 2131755329 to
     * 2131755346, 18 fields in sequence; common_search_sure_to_clear then skips 2131755347.
     */
    public static final int common_refresh = 2131755329;
    public static final int common_refresh_footer_allloaded = 2131755330;
    public static final int common_refresh_footer_failed = 2131755331;
    public static final int common_refresh_footer_finish = 2131755332;
    public static final int common_refresh_footer_loading = 2131755333;
    public static final int common_refresh_footer_pullup = 2131755334;
    public static final int common_refresh_footer_release = 2131755335;
    public static final int common_refresh_header_failed = 2131755336;
    public static final int common_refresh_header_finish = 2131755337;
    public static final int common_refresh_header_last_update_time = 2131755338;
    public static final int common_refresh_header_loading = 2131755339;
    public static final int common_refresh_header_pulldown = 2131755340;
    public static final int common_refresh_header_refreshing = 2131755341;
    public static final int common_refresh_header_release = 2131755342;
    public static final int common_request_loading = 2131755343;
    public static final int common_search_clear_history = 2131755344;
    public static final int common_search_hint = 2131755345;
    public static final int common_search_history = 2131755346;
    public static final int common_search_sure_to_clear = 2131755348;
    public static final int common_search_waiting = 2131755349;
    /**
     * common_sure at 2131755352 and common_version_default_content at 2131755356 sit 4 apart, with
     * nothing declared between them.
     */
    public static final int common_sure = 2131755352;
    public static final int common_version_default_content = 2131755356;
    public static final int end_time_cannot_over_now = 2131755397;
    public static final int fab_transformation_scrim_behavior = 2131755453;
    public static final int fab_transformation_sheet_behavior = 2131755454;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755546;
    public static final int location_select_dialog_text = 2131755615;
    public static final int main_force_update_tip = 2131755648;
    public static final int mtrl_chip_close_icon_content_description = 2131755766;
    public static final int password_toggle_content_description = 2131755875;
    /**
     * path_password_eye through path_password_strike_through are four consecutive values,
     * 2131755877 to 2131755880, just after password_toggle_content_description, which is 2 lower.
     */
    public static final int path_password_eye = 2131755877;
    public static final int path_password_eye_mask_strike_through = 2131755878;
    public static final int path_password_eye_mask_visible = 2131755879;
    public static final int path_password_strike_through = 2131755880;
    /**
     * The twelve pickerview fields occupy 2131755913 to 2131755924 without a gap, in alphabetical
     * name order, so any code should refer to them by name rather than by an offset from
     * pickerview_cancel.
     */
    public static final int pickerview_cancel = 2131755913;
    public static final int pickerview_choose_end_time = 2131755914;
    public static final int pickerview_choose_start_time = 2131755915;
    public static final int pickerview_day = 2131755916;
    public static final int pickerview_hours = 2131755917;
    public static final int pickerview_last_step = 2131755918;
    public static final int pickerview_minutes = 2131755919;
    public static final int pickerview_month = 2131755920;
    public static final int pickerview_next_step = 2131755921;
    public static final int pickerview_seconds = 2131755922;
    public static final int pickerview_submit = 2131755923;
    public static final int pickerview_year = 2131755924;
    /**
     * The six pull_to_refresh fields are consecutive, 2131756028 to 2131756033, starting 104 above
     * pickerview_year.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131756028;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131756029;
    public static final int pull_to_refresh_from_bottom_release_label = 2131756030;
    public static final int pull_to_refresh_pull_label = 2131756031;
    public static final int pull_to_refresh_refreshing_label = 2131756032;
    public static final int pull_to_refresh_release_label = 2131756033;
    public static final int save_file_success = 2131756047;
    public static final int save_file_to_album_success = 2131756048;
    public static final int search_menu_title = 2131756063;
    public static final int service_update_description = 2131756067;
    public static final int service_update_description_end = 2131756068;
    /**
     * setting_new_version at 2131756098 is 14 below setting_version_new, after which the
     * setting_version fields run in sequence up to 2131756117.
     */
    public static final int setting_new_version = 2131756098;
    public static final int setting_version_new = 2131756112;
    public static final int setting_version_now_update = 2131756113;
    public static final int setting_version_query = 2131756114;
    public static final int setting_version_update = 2131756115;
    public static final int setting_version_update_no_message = 2131756116;
    public static final int setting_version_update_tomorrow = 2131756117;
    public static final int start_time_cannot_over_end = 2131756124;
    public static final int start_time_cannot_over_now = 2131756125;
    public static final int status_bar_notification_info_overflow = 2131756135;
    /**
     * The largest value in the class, 2131756271, is 136 above
     * status_bar_notification_info_overflow.
     */
    public static final int time_select_should_be_same_day = 2131756271;

    /**
     * Empty and private, so code outside the class cannot create an instance.
     */
    private R$string() {
    }
}
