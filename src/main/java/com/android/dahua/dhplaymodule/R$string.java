/*
 * Gives each piece of user-facing text a fixed int identifier for string resources, one public
 * static final field per text key. Callers read the fields by name and never create an object,
 * since the class is final and its only constructor is private. The values rise strictly from the
 * first field to the last, while the fields follow the character order of their names. So related
 * keys sit next to each other and can differ by exactly one, but only in that name order and not
 * in any meaning the key carries. Gaps in the numbering mean neighbouring fields are not always
 * one apart.
 */
package com.android.dahua.dhplaymodule;

/**
 * Every field here is a constant variable, a static final int with a literal value, so the Java
 * compiler copies its number into each class that reads it. A class compiled against an older
 * value keeps the old number until it is recompiled itself.
 */
public final class R$string {
    /**
     * Holds the lowest value in the class, 2131755008. Each later field is larger than the one
     * above it, so no two fields share a value.
     */
    public static final int IVS_B_video_excp = 2131755008;
    public static final int IVS_ext_alram = 2131755009;
    public static final int Industry_Local = 2131755010;
    /**
     * The numbering jumps from 2131755010 on the line above to 2131755014 here. Values 2131755011
     * to 2131755013 have no field in this class, so adding one to a constant does not reliably
     * give the next field below it.
     */
    public static final int RAID_DESCRED = 2131755014;
    public static final int RAID_OUT_OF_DATE = 2131755015;
    /**
     * From here to abc_toolbar_collapse_description the values run without a break from 2131755016
     * to 2131755054, one per line, which is the longest unbroken run near the top of the class.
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
     * Jumps from 2131755054 to 2131755126, a gap of 71 values. These numbers belong to no field
     * here, so loops or range checks over identifiers cannot treat this class as one dense block.
     */
    public static final int action_settings = 2131755126;
    /**
     * The two alarm_ keys are ten apart, 2131755197 and 2131755207, so even fields with the same
     * prefix can be separated by unused values.
     */
    public static final int alarm_pillar_over_speed = 2131755197;
    public static final int alarm_scheme_delete = 2131755207;
    public static final int anim_share_element_play_window = 2131755243;
    public static final int anim_str_data_empty = 2131755244;
    public static final int anim_str_data_get_failed = 2131755245;
    public static final int anti_tamper = 2131755246;
    public static final int app_name = 2131755248;
    public static final int appbar_scrolling_view_behavior = 2131755249;
    public static final int audio_exception = 2131755254;
    public static final int bad_request = 2131755255;
    public static final int border = 2131755256;
    public static final int bottom_sheet_behavior = 2131755257;
    public static final int bs_more = 2131755258;
    public static final int calendar_center_record = 2131755259;
    public static final int calendar_date = 2131755260;
    public static final int calendar_date_day = 2131755261;
    public static final int calendar_device_record = 2131755262;
    public static final int calendar_device_record_is_null = 2131755263;
    /**
     * The seven calendar_dialog_ day keys run 2131755264 to 2131755270 in the character order Fri,
     * Mon, Sat, Sun, Thur, Tues, Wed, not in weekday order. For example, calendar_dialog_Mon plus
     * one is 2131755266, which is calendar_dialog_Sat and not Tuesday. Code that picks a day from
     * a weekday index has to name each field.
     */
    public static final int calendar_dialog_Fri = 2131755264;
    public static final int calendar_dialog_Mon = 2131755265;
    public static final int calendar_dialog_Sat = 2131755266;
    public static final int calendar_dialog_Sun = 2131755267;
    public static final int calendar_dialog_Thur = 2131755268;
    public static final int calendar_dialog_Tues = 2131755269;
    public static final int calendar_dialog_Wed = 2131755270;
    /**
     * Three near-identical "record is null" keys follow, including calendar_record_is_null and
     * calendar_record_is_null2 at 2131755272 and 2131755273. Each has its own value, so testing
     * one for equality never matches the others.
     */
    public static final int calendar_platform_record_is_null = 2131755271;
    public static final int calendar_record_is_null = 2131755272;
    public static final int calendar_record_is_null2 = 2131755273;
    public static final int calendar_record_null_by_channel_no_right = 2131755274;
    public static final int calendar_record_null_by_channel_offline = 2131755275;
    public static final int calendar_window_channel = 2131755276;
    public static final int calendar_window_id = 2131755277;
    public static final int camera_get_video_fail = 2131755285;
    public static final int camera_half_ptz = 2131755286;
    public static final int camera_ipc = 2131755287;
    public static final int camera_not_define = 2131755288;
    public static final int camera_ptz = 2131755289;
    /**
     * Both cancel (2131755290) and common_cancel (2131755298) exist as separate identifiers, as do
     * pickerview_cancel and permission_cancel further down. Choosing one does not select the same
     * entry as the others.
     */
    public static final int cancel = 2131755290;
    public static final int channel_disconnect = 2131755291;
    public static final int character_counter_content_description = 2131755292;
    public static final int character_counter_pattern = 2131755293;
    public static final int city_electric_dis = 2131755295;
    public static final int clustr_switch = 2131755296;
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
    /**
     * The fourteen common_refresh_ keys are contiguous from 2131755329 to 2131755342. The footer
     * states are ordered allloaded, failed, finish, loading, pullup, release by name, not in the
     * order a refresh goes through them.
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
    public static final int common_sure = 2131755352;
    public static final int common_tip_no_sdcard = 2131755353;
    public static final int common_tip_sdcard_is_full = 2131755354;
    public static final int common_version_default_content = 2131755356;
    public static final int confirm_alarm_error = 2131755357;
    public static final int connection_server_failed = 2131755359;
    public static final int cross_enclosure = 2131755360;
    public static final int cross_line_detection = 2131755361;
    public static final int cross_region_detection = 2131755362;
    /**
     * The ten customactivityoncrash_ keys occupy 2131755363 to 2131755372 with no gap, so this
     * group can be checked with one range test if it stays unchanged.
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
    public static final int device_disconnect = 2131755377;
    public static final int device_disk_lost = 2131755378;
    public static final int device_invite_call = 2131755379;
    public static final int diallog_edit_hint = 2131755389;
    public static final int disk_fault = 2131755390;
    public static final int disk_full = 2131755391;
    public static final int door_meg = 2131755392;
    public static final int dou_control_version_exception = 2131755393;
    public static final int emergecy_button = 2131755396;
    public static final int end_time_cannot_over_now = 2131755397;
    /**
     * The err_code_ group follows character order, not numeric order. err_code_1 is 2131755399,
     * err_code_10 is 2131755400, err_code_1000002 is 2131755401 and err_code_12 is 2131755403. A
     * code number therefore cannot be turned into an identifier by arithmetic and must be mapped
     * to a named field. Codes without a field, such as 8 or 11, have no constant here.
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
    /**
     * err_code_2 is 2131755410, seven above err_code_1, because every name beginning err_code_1
     * sorts before it.
     */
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
     * err_unknown is 2131755434, directly after err_code_9 at 2131755433, and closes the
     * contiguous error run that starts at 2131755399.
     */
    public static final int err_unknown = 2131755434;
    public static final int external_alarm = 2131755452;
    public static final int fab_transformation_scrim_behavior = 2131755453;
    public static final int fab_transformation_sheet_behavior = 2131755454;
    /**
     * face_dect, face_detect and face_detection are three distinct identifiers, 2131755469 to
     * 2131755471. The value 2131755472 is skipped before face_repository_not_enable.
     */
    public static final int face_dect = 2131755469;
    public static final int face_detect = 2131755470;
    public static final int face_detection = 2131755471;
    public static final int face_repository_not_enable = 2131755473;
    public static final int fight_detecte = 2131755506;
    public static final int file_delete_title = 2131755507;
    public static final int file_export_title = 2131755508;
    public static final int fire_alarm = 2131755509;
    /**
     * The five function_ keys run 2131755510 to 2131755514 in name order, camera, location,
     * microphone, phone, storage. permission_camera and similar keys further down are separate
     * identifiers, not aliases.
     */
    public static final int function_camera = 2131755510;
    public static final int function_location = 2131755511;
    public static final int function_microphone = 2131755512;
    public static final int function_phone = 2131755513;
    public static final int function_storage = 2131755514;
    public static final int gather_detect = 2131755515;
    public static final int get_up = 2131755518;
    public static final int goods_left = 2131755519;
    public static final int goods_move = 2131755520;
    public static final int goods_ok = 2131755521;
    public static final int gps_alarm_info = 2131755527;
    /**
     * The heat_map_ keys are contiguous from 2131755540 to 2131755544, ordered cold, dif,
     * exception, fire, hot.
     */
    public static final int heat_map_cold = 2131755540;
    public static final int heat_map_dif = 2131755541;
    public static final int heat_map_exception = 2131755542;
    public static final int heat_map_fire = 2131755543;
    public static final int heat_map_hot = 2131755544;
    public static final int hello_world = 2131755545;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755546;
    public static final int host_alarm = 2131755576;
    public static final int illegal_park = 2131755577;
    public static final int ip_error = 2131755578;
    public static final int key_play_back_title = 2131755580;
    public static final int key_play_online_title = 2131755581;
    /**
     * The nine library_android_database_sqlcipher_ keys run without a gap from 2131755582 to
     * 2131755590. Their suffixes mix camel case such as authorWebsite with lower case, and they
     * sort by character, so isOpenSource comes before libraryDescription.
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
    public static final int linger_detect = 2131755593;
    public static final int local_export_finish = 2131755603;
    public static final int local_select_empty = 2131755612;
    public static final int location_select_dialog_text = 2131755615;
    public static final int low_battery = 2131755638;
    public static final int mac_error = 2131755639;
    public static final int main_force_update_tip = 2131755648;
    /**
     * The eight mcs_ keys form an unbroken run from 2131755743 to 2131755750, after a jump of 95
     * from main_force_update_tip at 2131755648.
     */
    public static final int mcs_catalog_server_error = 2131755743;
    public static final int mcs_disk_damage = 2131755744;
    public static final int mcs_disk_offline = 2131755745;
    public static final int mcs_disk_slowly = 2131755746;
    public static final int mcs_disk_unknown_error = 2131755747;
    public static final int mcs_meta_data_server_error = 2131755748;
    public static final int mcs_space_not_enough = 2131755749;
    public static final int mcs_storage_node_offline = 2131755750;
    public static final int motion_detect = 2131755764;
    public static final int move_fast = 2131755765;
    public static final int mtrl_chip_close_icon_content_description = 2131755766;
    public static final int no_app_market = 2131755774;
    public static final int no_user = 2131755778;
    public static final int null_point = 2131755779;
    public static final int other_alarm_info = 2131755816;
    /**
     * The pad_calendar_week_ keys run 2131755817 to 2131755823 as fri, mon, sta, sun, thu, tue,
     * wed. That is the same name-order trap as calendar_dialog_: pad_calendar_week_mon plus one is
     * the sta key, not Tuesday.
     */
    public static final int pad_calendar_week_fri = 2131755817;
    public static final int pad_calendar_week_mon = 2131755818;
    public static final int pad_calendar_week_sta = 2131755819;
    public static final int pad_calendar_week_sun = 2131755820;
    public static final int pad_calendar_week_thu = 2131755821;
    public static final int pad_calendar_week_tue = 2131755822;
    public static final int pad_calendar_week_wed = 2131755823;
    public static final int password_error = 2131755874;
    public static final int password_toggle_content_description = 2131755875;
    public static final int paste_detection = 2131755876;
    public static final int path_password_eye = 2131755877;
    public static final int path_password_eye_mask_strike_through = 2131755878;
    public static final int path_password_eye_mask_visible = 2131755879;
    public static final int path_password_strike_through = 2131755880;
    /**
     * The permission_ keys are contiguous, 23 fields from 2131755887 to 2131755909. Within them,
     * permission_cancel and permission_reject are separate values, 2131755892 and 2131755900.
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
     * The pickerview_ keys run 2131755913 to 2131755924 in name order, so the time units appear as
     * day, hours, minutes, month, seconds, year. The position of a field gives no order of unit
     * size.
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
    public static final int play_back_module_key = 2131755925;
    /**
     * The play_back_mutiple_ speeds take 2131755926 to 2131755932 in character order: 1_2x, 1_4x,
     * 1_8x, 1x, 2x, 4x, 8x. Going from slowest to fastest uses 2131755928, 2131755927, 2131755926,
     * then 2131755929 upward. A speed list has to name fields instead of counting up from the
     * first one.
     */
    public static final int play_back_mutiple_1_2x = 2131755926;
    public static final int play_back_mutiple_1_4x = 2131755927;
    public static final int play_back_mutiple_1_8x = 2131755928;
    public static final int play_back_mutiple_1x = 2131755929;
    public static final int play_back_mutiple_2x = 2131755930;
    public static final int play_back_mutiple_4x = 2131755931;
    public static final int play_back_mutiple_8x = 2131755932;
    public static final int play_back_seek_cross_border = 2131755933;
    public static final int play_back_title = 2131755934;
    /**
     * The play_device_ keys are contiguous from 2131755935 to 2131755943, and the play_local_ and
     * play_module_ keys that follow continue without a gap up to 2131755972.
     */
    public static final int play_device_asset_company = 2131755935;
    public static final int play_device_asset_number = 2131755936;
    public static final int play_device_asset_type = 2131755937;
    public static final int play_device_channel_name = 2131755938;
    public static final int play_device_company_dahua = 2131755939;
    public static final int play_device_company_hk = 2131755940;
    public static final int play_device_company_other = 2131755941;
    public static final int play_device_device_name = 2131755942;
    public static final int play_device_org = 2131755943;
    public static final int play_local_file_end = 2131755944;
    public static final int play_local_file_error = 2131755945;
    public static final int play_module_channel_net_error = 2131755946;
    public static final int play_module_has_record_window = 2131755947;
    public static final int play_module_image_capture_failed = 2131755948;
    public static final int play_module_image_capture_success = 2131755949;
    /**
     * The play_module_ptz_ keys take 2131755950 to 2131755957, with aperture, focus and zoom split
     * apart by the lock and preset keys because of name order.
     */
    public static final int play_module_ptz_aperture = 2131755950;
    public static final int play_module_ptz_focus = 2131755951;
    public static final int play_module_ptz_is_locked = 2131755952;
    public static final int play_module_ptz_is_nolimit = 2131755953;
    public static final int play_module_ptz_preset_failed = 2131755954;
    public static final int play_module_ptz_preset_get_failed = 2131755955;
    public static final int play_module_ptz_preset_success = 2131755956;
    public static final int play_module_ptz_zoom = 2131755957;
    public static final int play_module_root_loading = 2131755958;
    public static final int play_module_video_close_audio = 2131755959;
    public static final int play_module_video_device_talking = 2131755960;
    public static final int play_module_video_mic_permission_failed = 2131755961;
    public static final int play_module_video_record_permission_failed = 2131755962;
    public static final int play_module_video_record_start = 2131755963;
    public static final int play_module_video_record_stop = 2131755964;
    public static final int play_module_video_storage_permission_failed = 2131755965;
    public static final int play_module_video_talk_connect_failed = 2131755966;
    public static final int play_module_video_talk_connect_ing = 2131755967;
    public static final int play_module_video_talk_failed = 2131755968;
    public static final int play_module_video_talk_ing = 2131755969;
    public static final int play_module_video_talk_start = 2131755970;
    public static final int play_module_video_talk_stop = 2131755971;
    public static final int play_module_video_talk_timeout = 2131755972;
    public static final int play_online_audio_channel = 2131755973;
    public static final int play_online_change_stream_to_assist = 2131755974;
    public static final int play_online_change_stream_to_main = 2131755975;
    public static final int play_online_channel_monitor_change = 2131755976;
    public static final int play_online_channel_size_full = 2131755977;
    public static final int play_online_control_capture = 2131755978;
    public static final int play_online_control_cloud = 2131755979;
    public static final int play_online_control_favorite = 2131755980;
    public static final int play_online_control_fisheye = 2131755981;
    public static final int play_online_control_more = 2131755982;
    public static final int play_online_control_record = 2131755983;
    public static final int play_online_control_share = 2131755984;
    public static final int play_online_control_talk = 2131755985;
    public static final int play_online_control_video_share = 2131755986;
    /**
     * play_online_control_voice_1, voice_one and voice_two are 2131755987, 2131755988 and
     * 2131755989. The digit form sorts before the word forms, and voice_1 and voice_one are
     * distinct values.
     */
    public static final int play_online_control_voice_1 = 2131755987;
    public static final int play_online_control_voice_one = 2131755988;
    public static final int play_online_control_voice_two = 2131755989;
    public static final int play_online_device_delete = 2131755990;
    public static final int play_online_device_modify = 2131755991;
    public static final int play_online_fish_eye_install_type_ceil = 2131755992;
    public static final int play_online_fish_eye_install_type_floor = 2131755993;
    public static final int play_online_fish_eye_install_type_wall = 2131755994;
    public static final int play_online_monitor_no_right = 2131755995;
    public static final int play_online_name_is_more_than_15_str = 2131755996;
    /**
     * The pad split counts sort as 1, 16, 4, 8, 9, so 2131755997 is the 1 key and 2131755998 is
     * the 16 key. A split count cannot be turned into a field by offset.
     */
    public static final int play_online_pad_splite_1 = 2131755997;
    public static final int play_online_pad_splite_16 = 2131755998;
    public static final int play_online_pad_splite_4 = 2131755999;
    public static final int play_online_pad_splite_8 = 2131756000;
    public static final int play_online_pad_splite_9 = 2131756001;
    public static final int play_online_playback_no_right = 2131756002;
    /**
     * The popwindow split keys sort as 1, 16, 4, 9, from 2131756003 to 2131756006, with the title
     * key after them at 2131756007. There is no 8 entry here, unlike the pad split keys above.
     */
    public static final int play_online_popwindow_splite_1 = 2131756003;
    public static final int play_online_popwindow_splite_16 = 2131756004;
    public static final int play_online_popwindow_splite_4 = 2131756005;
    public static final int play_online_popwindow_splite_9 = 2131756006;
    public static final int play_online_popwindow_splite_title = 2131756007;
    public static final int play_online_popwindow_talk_type_channel = 2131756008;
    public static final int play_online_popwindow_talk_type_device = 2131756009;
    public static final int play_online_popwindow_talk_type_title = 2131756010;
    public static final int play_online_prepoint_no_right = 2131756011;
    public static final int play_online_preset_hor = 2131756012;
    public static final int play_online_preset_ver = 2131756013;
    /**
     * The play_online_stream_ keys run 2131756014 to 2131756019 as high, low, query_playback,
     * select, self and third, so resolution choices are not in quality order by value.
     */
    public static final int play_online_stream_high_resolution = 2131756014;
    public static final int play_online_stream_low_resolution = 2131756015;
    public static final int play_online_stream_query_playback = 2131756016;
    public static final int play_online_stream_select = 2131756017;
    public static final int play_online_stream_self_resolution = 2131756018;
    public static final int play_online_stream_third_resolution = 2131756019;
    public static final int play_online_title = 2131756020;
    public static final int play_online_video_frozen = 2131756021;
    /**
     * The play_online_window_ keys are eight, four, sixteen, at 2131756022 to 2131756024. The
     * values 2131756025 and 2131756026 are skipped before ptz_locked.
     */
    public static final int play_online_window_eight = 2131756022;
    public static final int play_online_window_four = 2131756023;
    public static final int play_online_window_sixteen = 2131756024;
    public static final int ptz_locked = 2131756027;
    /**
     * The six pull_to_refresh_ keys are contiguous from 2131756028 to 2131756033. The three
     * from_bottom_ labels sort ahead of the plain pull, refreshing and release labels.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131756028;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131756029;
    public static final int pull_to_refresh_from_bottom_release_label = 2131756030;
    public static final int pull_to_refresh_pull_label = 2131756031;
    public static final int pull_to_refresh_refreshing_label = 2131756032;
    public static final int pull_to_refresh_release_label = 2131756033;
    public static final int record_lost_fram = 2131756041;
    public static final int remote_channel_alarm = 2131756042;
    public static final int retention_detect = 2131756043;
    public static final int retrograde = 2131756044;
    public static final int running_alarm = 2131756046;
    public static final int save_file_success = 2131756047;
    public static final int save_file_to_album_success = 2131756048;
    public static final int search_hint_text = 2131756062;
    public static final int search_menu_title = 2131756063;
    public static final int sector_invalid = 2131756064;
    public static final int sence_fire = 2131756066;
    public static final int service_update_description = 2131756067;
    public static final int service_update_description_end = 2131756068;
    /**
     * setting_new_version is 2131756098 and setting_version_new is 2131756112. These are two
     * different identifiers despite similar names, separated by a gap of fourteen.
     */
    public static final int setting_new_version = 2131756098;
    public static final int setting_version_new = 2131756112;
    public static final int setting_version_now_update = 2131756113;
    public static final int setting_version_query = 2131756114;
    public static final int setting_version_update = 2131756115;
    public static final int setting_version_update_no_message = 2131756116;
    public static final int setting_version_update_tomorrow = 2131756117;
    /**
     * start_time_cannot_over_end and start_time_cannot_over_now are 2131756124 and 2131756125. The
     * matching end_time_cannot_over_now sits far earlier at 2131755397 because names starting with
     * e sort first.
     */
    public static final int start_time_cannot_over_end = 2131756124;
    public static final int start_time_cannot_over_now = 2131756125;
    /**
     * After this value, 2131756135, the next field is 2131756269, the widest gap inside the class
     * apart from the one before the last field.
     */
    public static final int status_bar_notification_info_overflow = 2131756135;
    public static final int theft_alarm = 2131756269;
    public static final int time_out = 2131756270;
    public static final int time_select_should_be_same_day = 2131756271;
    public static final int timeplate_null = 2131756272;
    public static final int today = 2131756274;
    public static final int unknown = 2131756275;
    public static final int unlawful_park = 2131756276;
    /**
     * The user_ keys skip 2131756306 between user_locked and user_overtime.
     * username_password_error and username_password_not_null follow at 2131756309 and 2131756310,
     * because an underscore sorts before n.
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
     * video_lost and video_shelter are 2131756324 and 2131756325, and the only field after them
     * jumps 224 values ahead.
     */
    public static final int video_lost = 2131756324;
    public static final int video_shelter = 2131756325;
    /**
     * yesterday is the highest value in the class, 2131756549, while today is 2131756274 near the
     * end of the t names. The two day keys are not adjacent and cannot be reached from each other
     * by offset.
     */
    public static final int yesterday = 2131756549;

    /**
     * The private constructor stops any instance from being created, and the final class blocks
     * subclassing, so the fields are the only way to use it.
     */
    private R$string() {
    }
}
