/*
 * Declares a fixed table of named int constants, each tying a name for a piece of user-facing text
 * to a number, inside a final class that cannot be instantiated. There is no state and no logic:
 * callers read the fields directly. Each field is a static final int with a literal initializer,
 * so Java treats it as a constant variable and copies its value into any class that uses it when
 * that class compiles. Fields appear in ascending code-point order of their names, and their
 * values rise strictly in the same order, so no two fields share a value.
 */
package com.mm.dss.login;

/**
 * Being final, the class cannot be subclassed, and with the private constructor below it serves
 * only as a namespace. Adding, renaming or removing a field changes what source compiles against
 * it. Changing only a value does not reach classes already compiled, because they hold their own
 * copy of the old number; they must be recompiled to see the new one.
 */
public final class R$string {
    /**
     * This field comes first because uppercase 'I' (code point 73) sorts before lowercase 'a'
     * (97). Its value, 2131755010, is the lowest in the class, and the next field skips to
     * 2131755016, so the values are not contiguous from the start.
     */
    public static final int Industry_Local = 2131755010;
    /**
     * The abc_ fields run without gaps: 39 names on consecutive lines take 2131755016 through
     * 2131755054, each one more than the previous. That step of one holds only inside this run;
     * the field after it jumps to 2131755127. So a value must always be read from its named field,
     * never computed from a neighbour.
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
     * These four take consecutive values 2131755127 to 2131755130 in name order: agree,
     * content_one, content_two, reject. Field order reflects sorting only, not the order in which
     * the text is shown or used.
     */
    public static final int agreement_agree = 2131755127;
    public static final int agreement_content_one = 2131755128;
    public static final int agreement_content_two = 2131755129;
    public static final int agreement_reject = 2131755130;
    public static final int alarm_scheme_delete = 2131755207;
    public static final int anim_share_element_play_window = 2131755243;
    public static final int anim_str_data_empty = 2131755244;
    public static final int anim_str_data_get_failed = 2131755245;
    public static final int app_name = 2131755248;
    public static final int appbar_scrolling_view_behavior = 2131755249;
    public static final int bad_request = 2131755255;
    public static final int bottom_sheet_behavior = 2131755257;
    public static final int bs_more = 2131755258;
    /**
     * Weekday names sort alphabetically, not by weekday: Fri is 2131755264, Mon 2131755265, and so
     * on up to Wed at 2131755270. Adding a day offset to calendar_dialog_Mon therefore gives the
     * wrong day; for example, Mon plus one is Sat, not Tues.
     */
    public static final int calendar_dialog_Fri = 2131755264;
    public static final int calendar_dialog_Mon = 2131755265;
    public static final int calendar_dialog_Sat = 2131755266;
    public static final int calendar_dialog_Sun = 2131755267;
    public static final int calendar_dialog_Thur = 2131755268;
    public static final int calendar_dialog_Tues = 2131755269;
    public static final int calendar_dialog_Wed = 2131755270;
    /**
     * These sort as half_ptz, ipc, not_define, ptz, by name and not by any grouping. As a result
     * camera_ptz (2131755289) sits three above camera_half_ptz (2131755286), with two unrelated
     * fields in between.
     */
    public static final int camera_half_ptz = 2131755286;
    public static final int camera_ipc = 2131755287;
    public static final int camera_not_define = 2131755288;
    public static final int camera_ptz = 2131755289;
    public static final int cancel = 2131755290;
    public static final int character_counter_content_description = 2131755292;
    public static final int character_counter_pattern = 2131755293;
    /**
     * The common_ values have gaps inside the prefix itself: common_commit is 2131755301 and
     * common_load_more jumps to 2131755318. common_search_history (2131755346) and
     * common_search_sure_to_clear (2131755348) also skip one. So the number of common_ fields
     * cannot be worked out from the first and last values.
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
    public static final int common_search_sure_to_clear = 2131755348;
    public static final int common_search_waiting = 2131755349;
    public static final int common_sure = 2131755352;
    public static final int common_version_default_content = 2131755356;
    public static final int confirm_alarm_error = 2131755357;
    public static final int connection_server_failed = 2131755359;
    /**
     * Ten consecutive values, 2131755363 to 2131755372. error_details sorts ahead of
     * error_details_clipboard_label, error_details_close and the others, because a name that is a
     * prefix of a longer name always sorts first.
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
    public static final int diallog_edit_hint = 2131755389;
    public static final int end_time_cannot_over_now = 2131755397;
    /**
     * Names are compared as text, so the digits after err_code_ sort character by character, not
     * as numbers. err_code_1 is 2131755399, err_code_10 is 2131755400 and err_code_2 only comes at
     * 2131755410. The suffix belongs to the name alone; a numeric code cannot be turned into one
     * of these fields by arithmetic on it or on the values.
     */
    public static final int err_code_1 = 2131755399;
    public static final int err_code_10 = 2131755400;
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
     * err_unknown (2131755434) follows all the err_code_ fields because 'u' sorts after 'c' at the
     * fifth character. It continues the run without a gap.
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
    public static final int guide_tips1_lead1 = 2131755533;
    public static final int guide_tips1_lead2 = 2131755534;
    public static final int guide_tips1_lead3 = 2131755535;
    public static final int guide_tips2_lead1 = 2131755536;
    public static final int guide_tips2_lead2 = 2131755537;
    public static final int guide_tips2_lead3 = 2131755538;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755546;
    public static final int ip_error = 2131755578;
    /**
     * Nine fields with this prefix take 2131755582 to 2131755590. authorWebsite follows author by
     * the prefix rule, and libraryDescription precedes libraryName because uppercase 'D' (68) is
     * below 'N' (78). Mixed-case names are therefore ordered by code point, not by a
     * case-insensitive comparison.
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
    /**
     * login is 2131755616 and login_change is 2131755618; no field in this class holds 2131755617.
     * This is one more case where a neighbour's value cannot be found by adding one.
     */
    public static final int login = 2131755616;
    public static final int login_change = 2131755618;
    public static final int login_debug_mode_open_format = 2131755619;
    public static final int login_debug_mode_opened = 2131755620;
    /**
     * The three lock names sort as lock, lock_time, lock_times, each a prefix of the next, and
     * take 2131755621 to 2131755623.
     */
    public static final int login_failed_by_lock = 2131755621;
    public static final int login_failed_by_lock_time = 2131755622;
    public static final int login_failed_by_lock_times = 2131755623;
    public static final int login_how_to_get_imei = 2131755624;
    public static final int login_ip_empty_warning = 2131755625;
    public static final int login_ip_format_warning = 2131755626;
    public static final int login_ipedit_history = 2131755627;
    public static final int login_port = 2131755628;
    public static final int login_port_empty_warning = 2131755629;
    public static final int login_port_error_warning = 2131755630;
    public static final int login_prompt_imei = 2131755631;
    public static final int login_route_imei = 2131755632;
    public static final int login_success = 2131755633;
    public static final int login_usernameandpwd_empty_warning = 2131755634;
    public static final int login_version = 2131755635;
    public static final int login_welcome = 2131755636;
    public static final int login_welcomeback = 2131755637;
    public static final int mac_error = 2131755639;
    public static final int main_exit_tips = 2131755644;
    public static final int main_force_update_tip = 2131755648;
    public static final int mtrl_chip_close_icon_content_description = 2131755766;
    public static final int no_app_market = 2131755774;
    public static final int no_user = 2131755778;
    public static final int null_point = 2131755779;
    /**
     * password_error (2131755874) comes far above no_user and null_point at 2131755778 and
     * 2131755779. Unrelated fields sort next to each other only because their names happen to be
     * alphabetically close.
     */
    public static final int password_error = 2131755874;
    public static final int password_toggle_content_description = 2131755875;
    public static final int path_password_eye = 2131755877;
    public static final int path_password_eye_mask_strike_through = 2131755878;
    public static final int path_password_eye_mask_visible = 2131755879;
    public static final int path_password_strike_through = 2131755880;
    /**
     * From here a single gapless run covers 38 fields across three prefixes, permission_, person_
     * and pickerview_, with values 2131755887 through 2131755924. Within it the value equals
     * 2131755887 plus the field's position in the run, but only because no gap falls inside it.
     */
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
     * Time-unit names sort alphabetically, not by size: pickerview_day is 2131755916, hours
     * 2131755917, minutes 2131755919, month 2131755920, seconds 2131755922 and year 2131755924.
     * Unit order cannot be inferred from the values.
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
     * The value jumps by 101, from 2131755924 on the line above to 2131756025, which ends the
     * gapless run that began with the permission_ fields.
     */
    public static final int privacy_policy = 2131756025;
    public static final int ptz_locked = 2131756027;
    /**
     * The from_bottom variants come before the plain ones because 'f' sorts before 'p' after the
     * shared pull_to_refresh_ start. Each group of three sorts as pull, refreshing, release.
     */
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
    /**
     * setting_debug_logs_enable (2131756076) precedes setting_debug_logsd_enable (2131756077)
     * because '_' (95) is below 'd' (100). setting_debug_mode precedes setting_debug_mode_enable
     * by the prefix rule.
     */
    public static final int setting_debug_group_compress_enable = 2131756074;
    public static final int setting_debug_https_enable = 2131756075;
    public static final int setting_debug_logs_enable = 2131756076;
    public static final int setting_debug_logsd_enable = 2131756077;
    public static final int setting_debug_mode = 2131756078;
    public static final int setting_debug_mode_enable = 2131756079;
    public static final int setting_debug_no_storage_permission = 2131756080;
    /**
     * setting_new_version (2131756098) and setting_version_new (2131756112) use the same words in
     * a different order. They are separate fields with different values, so code must name the
     * right one.
     */
    public static final int setting_new_version = 2131756098;
    public static final int setting_version_new = 2131756112;
    public static final int setting_version_now_update = 2131756113;
    public static final int setting_version_query = 2131756114;
    public static final int setting_version_update = 2131756115;
    public static final int setting_version_update_no_message = 2131756116;
    public static final int setting_version_update_tomorrow = 2131756117;
    public static final int software_license_agreement = 2131756119;
    public static final int software_license_agreement_and_privacy_agreement = 2131756120;
    /**
     * The start_time_ fields sort before startup_ because '_' (95) is below 'u' (117) at the sixth
     * character. The startup_ fields then follow without a gap from 2131756127 to 2131756134.
     */
    public static final int start_time_cannot_over_end = 2131756124;
    public static final int start_time_cannot_over_now = 2131756125;
    public static final int startup_config = 2131756127;
    public static final int startup_hint_input_imei = 2131756128;
    public static final int startup_hint_input_ip = 2131756129;
    public static final int startup_hint_input_password = 2131756130;
    public static final int startup_hint_input_port = 2131756131;
    public static final int startup_hint_input_user_name = 2131756132;
    public static final int startup_login = 2131756133;
    public static final int startup_login_next = 2131756134;
    public static final int status_bar_notification_info_overflow = 2131756135;
    /**
     * The value jumps from 2131756135 to 2131756270. time_select_should_be_same_day precedes
     * timeplate_null because '_' sorts before 'p'.
     */
    public static final int time_out = 2131756270;
    public static final int time_select_should_be_same_day = 2131756271;
    public static final int timeplate_null = 2131756272;
    public static final int today = 2131756274;
    public static final int unknown = 2131756275;
    /**
     * Within the user_ run, user_locked is 2131756305 and user_overtime is 2131756307, skipping
     * 2131756306.
     */
    public static final int user_already_login = 2131756302;
    public static final int user_freezing = 2131756303;
    public static final int user_is_not_in_validate_time = 2131756304;
    public static final int user_locked = 2131756305;
    public static final int user_overtime = 2131756307;
    public static final int user_password_expire = 2131756308;
    /**
     * username_password_error comes after every user_ field, because at the fifth character 'n'
     * (110) sorts above '_' (95).
     */
    public static final int username_password_error = 2131756309;
    public static final int username_password_not_null = 2131756310;
    /**
     * This is the last field and holds the highest value, 2131756549, after a jump of 239 from
     * username_password_not_null. Any field added later is placed by its name, not at the end.
     */
    public static final int yesterday = 2131756549;

    /**
     * The constructor is private and empty so no code outside the class can create an instance.
     * Since every field is static, an instance would carry no data anyway.
     */
    private R$string() {
    }
}
