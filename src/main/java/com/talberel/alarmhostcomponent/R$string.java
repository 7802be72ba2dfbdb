/*
 * Holds int identifiers for named string resources, which callers pass to Android lookups such as
 * Context.getString(int), Resources.getString(int) or TextView.setText(int) to get the text for
 * the current locale. There is no behavior and no mutable state: each field is a public static
 * final int with a constant initializer, so reads need no setup or call order, and the Java
 * compiler copies the value into each class that uses it. The fields appear in strictly ascending
 * value order, which is also the order of their names compared by character code. Because the
 * values are strictly ascending, no two names share an identifier, so each name resolves to its
 * own resource.
 */
package com.talberel.alarmhostcomponent;

/**
 * The class is final and its only constructor is private, so it is never subclassed or
 * instantiated from outside and serves only as a namespace for static reads. Since every field is
 * a compile-time constant, a field can be used as a case label in a switch statement. Changing a
 * value here without recompiling the classes that read it leaves those classes holding the old
 * number.
 */
public final class R$string {
  /**
   * This name comes first even though the other names start with lower-case letters. Names are
   * compared by character code, and upper-case 'I' (73) sorts before lower-case 'a' (97), so
   * Industry_Local holds the smallest value, 2131755010.
   */
  public static final int Industry_Local = 2131755010;

  /**
   * The abc_ entries form a contiguous run from 2131755016 to 2131755054, each one more than the
   * last. Inside the run, the names follow the same character-code order as the rest of the class,
   * so the font_family entries sit between capital_on and menu_alt_shortcut_label.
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
   * The values jump from 2131755054 to 2131755126 here. A gap like this means nothing to lookups,
   * because callers only ever pass the named constant and never compute an identifier from a
   * neighbor's value.
   */
  public static final int action_settings = 2131755126;

  public static final int alarm_host = 2131755172;

  public static final int alarm_host_quit = 2131755173;

  public static final int alarm_host_select_all = 2131755174;

  public static final int alarm_scheme_delete = 2131755207;

  public static final int alarmhost_operation_failed = 2131755241;

  public static final int anim_share_element_play_window = 2131755243;

  public static final int anim_str_data_empty = 2131755244;

  public static final int anim_str_data_get_failed = 2131755245;

  public static final int app_name = 2131755248;

  public static final int appbar_scrolling_view_behavior = 2131755249;

  public static final int bad_request = 2131755255;

  public static final int bottom_sheet_behavior = 2131755257;

  public static final int bs_more = 2131755258;

  /**
   * These weekday entries are sorted by name, not by calendar order: Fri 2131755264, Mon
   * 2131755265, Sat 2131755266, Sun 2131755267, Thur 2131755268, Tues 2131755269, Wed 2131755270.
   * Code that maps a day index to a label must use an explicit table of these constants. Adding an
   * offset to one of them would give the wrong day; for example, Mon + 1 lands on Sat.
   */
  public static final int calendar_dialog_Fri = 2131755264;

  public static final int calendar_dialog_Mon = 2131755265;

  public static final int calendar_dialog_Sat = 2131755266;

  public static final int calendar_dialog_Sun = 2131755267;

  public static final int calendar_dialog_Thur = 2131755268;

  public static final int calendar_dialog_Tues = 2131755269;

  public static final int calendar_dialog_Wed = 2131755270;

  public static final int camera_half_ptz = 2131755286;

  public static final int camera_ipc = 2131755287;

  public static final int camera_not_define = 2131755288;

  public static final int camera_ptz = 2131755289;

  public static final int cancel = 2131755290;

  public static final int character_counter_content_description = 2131755292;

  public static final int character_counter_pattern = 2131755293;

  /**
   * Among the common_ entries, a name that is a prefix of another sorts first. common_refresh
   * (2131755329) therefore comes before common_refresh_footer_allloaded (2131755330), and the
   * footer entries come before the header entries because 'f' precedes 'h'.
   */
  public static final int common_all = 2131755297;

  public static final int common_cancel = 2131755298;

  public static final int common_channel_no_live_right = 2131755299;

  public static final int common_channel_not_online = 2131755300;

  public static final int common_commit = 2131755301;

  public static final int common_load_more = 2131755318;

  public static final int common_loading = 2131755319;

  public static final int common_loading_error = 2131755320;

  public static final int common_network_error = 2131755321;

  public static final int common_no_more = 2131755322;

  public static final int common_no_storage_permission = 2131755323;

  public static final int common_no_version_default_content = 2131755324;

  public static final int common_please_select = 2131755326;

  public static final int common_plugin_activity_start_failed = 2131755327;

  public static final int common_query_failed = 2131755328;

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

  public static final int common_search_nothing_message = 2131755347;

  public static final int common_search_sure_to_clear = 2131755348;

  public static final int common_search_waiting = 2131755349;

  public static final int common_sure = 2131755352;

  public static final int common_version_default_content = 2131755356;

  public static final int confirm_alarm_error = 2131755357;

  public static final int connection_server_failed = 2131755359;

  /**
   * The customactivityoncrash_ entries take consecutive values from 2131755363 to 2131755372.
   * Their order comes from the text after the shared prefix, so the error_details variants all
   * fall between close_app and error_occurred_explanation.
   */
  public static final int customactivityoncrash_error_activity_close_app = 2131755363;

  public static final int customactivityoncrash_error_activity_error_details = 2131755364;

  public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131755365;

  public static final int customactivityoncrash_error_activity_error_details_close = 2131755366;

  public static final int customactivityoncrash_error_activity_error_details_copied = 2131755367;

  public static final int customactivityoncrash_error_activity_error_details_copy = 2131755368;

  public static final int customactivityoncrash_error_activity_error_details_title = 2131755369;

  public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131755370;

  public static final int customactivityoncrash_error_activity_restart_app = 2131755371;

  public static final int customactivityoncrash_error_activity_unknown_exception = 2131755372;

  public static final int data_is_empty = 2131755373;

  public static final int defence_operation_failed = 2131755375;

  public static final int device_offline = 2131755380;

  public static final int diallog_edit_hint = 2131755389;

  public static final int end_time_cannot_over_now = 2131755397;

  /**
   * The err_code_ suffixes are compared as text, not as numbers. err_code_1 comes first, then
   * err_code_10, and err_code_2 (2131755410) sorts after err_code_17006 (2131755409). Code that
   * picks one of these from a numeric error code therefore needs an explicit mapping. Building an
   * identifier arithmetically from the code would not work.
   */
  public static final int err_code_1 = 2131755399;

  public static final int err_code_10 = 2131755400;

  /**
   * Text ordering puts err_code_1000002 right after err_code_10, because "10" is a prefix of
   * "1000002" and sorts first. It comes before err_code_11001 because its second character, '0',
   * is smaller than '1'. Its value, 2131755401, sits between theirs (2131755400 and 2131755402).
   */
  public static final int err_code_1000002 = 2131755401;

  public static final int err_code_11001 = 2131755402;

  public static final int err_code_12 = 2131755403;

  public static final int err_code_13 = 2131755404;

  public static final int err_code_14 = 2131755405;

  public static final int err_code_15 = 2131755406;

  public static final int err_code_16 = 2131755407;

  public static final int err_code_17 = 2131755408;

  public static final int err_code_17006 = 2131755409;

  public static final int err_code_2 = 2131755410;

  public static final int err_code_20 = 2131755411;

  public static final int err_code_2003 = 2131755412;

  public static final int err_code_2008 = 2131755413;

  public static final int err_code_2009 = 2131755414;

  public static final int err_code_2011 = 2131755415;

  public static final int err_code_2019 = 2131755416;

  public static final int err_code_2022 = 2131755417;

  public static final int err_code_2023 = 2131755418;

  public static final int err_code_2024 = 2131755419;

  public static final int err_code_2025 = 2131755420;

  public static final int err_code_2026 = 2131755421;

  public static final int err_code_21 = 2131755422;

  public static final int err_code_22 = 2131755423;

  public static final int err_code_23 = 2131755424;

  public static final int err_code_24 = 2131755425;

  public static final int err_code_25 = 2131755426;

  public static final int err_code_3 = 2131755427;

  public static final int err_code_3501 = 2131755428;

  public static final int err_code_4 = 2131755429;

  public static final int err_code_5 = 2131755430;

  public static final int err_code_6 = 2131755431;

  public static final int err_code_7 = 2131755432;

  public static final int err_code_9 = 2131755433;

  /**
   * err_unknown follows every err_code_ entry because 'u' sorts after 'c'. Its value, 2131755434,
   * is one more than err_code_9. It is an ordinary identifier with no special position that a
   * lookup would fall back to.
   */
  public static final int err_unknown = 2131755434;

  public static final int fab_transformation_scrim_behavior = 2131755453;

  public static final int fab_transformation_sheet_behavior = 2131755454;

  public static final int face_repository_not_enable = 2131755473;

  public static final int function_camera = 2131755510;

  public static final int function_location = 2131755511;

  public static final int function_microphone = 2131755512;

  public static final int function_phone = 2131755513;

  public static final int function_storage = 2131755514;

  public static final int hello_world = 2131755545;

  public static final int hide_bottom_view_on_scroll_behavior = 2131755546;

  public static final int ip_error = 2131755578;

  /**
   * The library_android_database_sqlcipher_ entries take consecutive values from 2131755582 to
   * 2131755590 and are looked up the same way as every other field. The values are identifiers,
   * not the text itself; passing one to String.valueOf would give the number rather than the
   * resource's content.
   */
  public static final int library_android_database_sqlcipher_author = 2131755582;

  public static final int library_android_database_sqlcipher_authorWebsite = 2131755583;

  public static final int library_android_database_sqlcipher_isOpenSource = 2131755584;

  public static final int library_android_database_sqlcipher_libraryDescription = 2131755585;

  public static final int library_android_database_sqlcipher_libraryName = 2131755586;

  public static final int library_android_database_sqlcipher_libraryVersion = 2131755587;

  public static final int library_android_database_sqlcipher_libraryWebsite = 2131755588;

  public static final int library_android_database_sqlcipher_licenseLink = 2131755589;

  public static final int library_android_database_sqlcipher_repositoryLink = 2131755590;

  public static final int license_expired = 2131755591;

  public static final int license_limit = 2131755592;

  public static final int local_export_finish = 2131755603;

  public static final int local_select_empty = 2131755612;

  public static final int location_select_dialog_text = 2131755615;

  public static final int mac_error = 2131755639;

  public static final int main_force_update_tip = 2131755648;

  public static final int module_search_null = 2131755763;

  public static final int mtrl_chip_close_icon_content_description = 2131755766;

  public static final int no_app_market = 2131755774;

  public static final int no_defence_area = 2131755775;

  public static final int no_user = 2131755778;

  public static final int null_point = 2131755779;

  public static final int operation_alarm_dispel = 2131755782;

  public static final int operation_bypass = 2131755783;

  public static final int operation_control = 2131755784;

  public static final int operation_control_dispel = 2131755785;

  public static final int operation_failed = 2131755786;

  public static final int operation_isolate = 2131755787;

  public static final int operation_sector = 2131755788;

  public static final int password_error = 2131755874;

  public static final int password_toggle_content_description = 2131755875;

  public static final int path_password_eye = 2131755877;

  public static final int path_password_eye_mask_strike_through = 2131755878;

  public static final int path_password_eye_mask_visible = 2131755879;

  public static final int path_password_strike_through = 2131755880;

  public static final int permission_accept = 2131755887;

  public static final int permission_apply_request = 2131755888;

  public static final int permission_apply_setting = 2131755889;

  public static final int permission_calendar = 2131755890;

  public static final int permission_camera = 2131755891;

  public static final int permission_cancel = 2131755892;

  public static final int permission_contacts = 2131755893;

  public static final int permission_failed_by_rom = 2131755894;

  public static final int permission_got_it = 2131755895;

  public static final int permission_install = 2131755896;

  public static final int permission_location = 2131755897;

  public static final int permission_microphone = 2131755898;

  public static final int permission_phone = 2131755899;

  public static final int permission_reject = 2131755900;

  public static final int permission_request_description = 2131755901;

  public static final int permission_request_description_prompting = 2131755902;

  public static final int permission_request_due_to_reject = 2131755903;

  public static final int permission_request_due_to_reject_never = 2131755904;

  public static final int permission_sensors = 2131755905;

  public static final int permission_sms = 2131755906;

  public static final int permission_storage = 2131755907;

  public static final int permission_title_description = 2131755908;

  public static final int permission_title_setting = 2131755909;

  public static final int person_group_not_empty = 2131755910;

  public static final int person_has_been_deleted = 2131755911;

  public static final int person_id_exist = 2131755912;

  /**
   * The pickerview_ entries are sorted by name, so value order does not follow time units or
   * dialog flow. For example, pickerview_submit (2131755923) sits between seconds and year, and
   * last_step and next_step are split apart by minutes and month.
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

  public static final int ptz_locked = 2131756027;

  public static final int pull_to_refresh_from_bottom_pull_label = 2131756028;

  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131756029;

  public static final int pull_to_refresh_from_bottom_release_label = 2131756030;

  public static final int pull_to_refresh_pull_label = 2131756031;

  public static final int pull_to_refresh_refreshing_label = 2131756032;

  public static final int pull_to_refresh_release_label = 2131756033;

  public static final int save_file_success = 2131756047;

  public static final int save_file_to_album_success = 2131756048;

  public static final int search_hint_text = 2131756062;

  public static final int search_menu_title = 2131756063;

  public static final int service_update_description = 2131756067;

  public static final int service_update_description_end = 2131756068;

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

  public static final int subsystem_operation_failed = 2131756266;

  public static final int time_out = 2131756270;

  public static final int time_select_should_be_same_day = 2131756271;

  public static final int timeplate_null = 2131756272;

  public static final int today = 2131756274;

  public static final int unknown = 2131756275;

  /**
   * Within the user entries, an underscore (95) sorts before the letter 'n' (110). That is why
   * every user_ name, ending with user_password_expire at 2131756308, comes before
   * username_password_error at 2131756309.
   */
  public static final int user_already_login = 2131756302;

  public static final int user_freezing = 2131756303;

  public static final int user_is_not_in_validate_time = 2131756304;

  public static final int user_locked = 2131756305;

  public static final int user_overtime = 2131756307;

  public static final int user_password_expire = 2131756308;

  public static final int username_password_error = 2131756309;

  public static final int username_password_not_null = 2131756310;

  /**
   * yesterday holds the largest value in the class, 2131756549, matching its place last in name
   * order. The jump from 2131756310 shows the values are not packed, so the number of fields
   * cannot be worked out by subtracting the first value from the last.
   */
  public static final int yesterday = 2131756549;

  /**
   * With no callable constructor from outside, the fields are reached only through the class name,
   * for example R$string.common_cancel.
   */
  private R$string() {}
}
