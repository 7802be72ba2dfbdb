/*
 * Holds a flat table of named int constants that other code reads statically, for example as
 * R$id.play_window or R$id.tv_title. Each field is a public static final int with a literal
 * initializer, so each is a compile-time constant that javac copies into the classes that use it.
 * There are no methods, no mutable state and no required call order. The final class and private
 * constructor leave static field access as the only way in. Down the list, the values rise as the
 * names advance in character-code order, with uppercase letters sorting before lowercase ones.
 */
package com.android.dahua.dhplaymodule;

/**
 * Because every member is a constant expression, these fields can serve as case labels in a switch
 * over an int such as a clicked view's id. After any value here changes, every class that read it
 * must be recompiled, because the old number stays copied into already compiled code.
 */
public final class R$id {
  /**
   * Java names are case-sensitive, so FILL (2131296258) and fill at the later entry (2131296577)
   * are two different constants. Code that mixes them up gets a different number back and does not
   * fail to compile.
   */
  public static final int FILL = 2131296258;
  
  /**
   * FixedBehind comes after FILL because the second characters compare as 'I' (73) before 'i'
   * (105). Its value, 2131296260, is also higher than FILL's 2131296258.
   */
  public static final int FixedBehind = 2131296260;
  
  public static final int FixedFront = 2131296261;
  
  /**
   * STROKE (2131296264) has no lowercase twin in this class, unlike FILL and fill.
   */
  public static final int STROKE = 2131296264;
  
  public static final int Scale = 2131296266;
  
  public static final int Translate = 2131296267;
  
  /**
   * action0 is the first name that starts with a lowercase letter. Its value, 2131296277, is above
   * every uppercase-led constant before it, such as Translate at 2131296267.
   */
  public static final int action0 = 2131296277;
  
  public static final int action_bar = 2131296278;
  
  public static final int action_bar_activity_content = 2131296279;
  
  public static final int action_bar_container = 2131296280;
  
  public static final int action_bar_root = 2131296281;
  
  public static final int action_bar_spinner = 2131296282;
  
  public static final int action_bar_subtitle = 2131296283;
  
  public static final int action_bar_title = 2131296284;
  
  public static final int action_container = 2131296285;
  
  public static final int action_context_bar = 2131296286;
  
  public static final int action_divider = 2131296287;
  
  public static final int action_image = 2131296288;
  
  public static final int action_menu_divider = 2131296289;
  
  public static final int action_menu_presenter = 2131296290;
  
  public static final int action_mode_bar = 2131296291;
  
  public static final int action_mode_bar_stub = 2131296292;
  
  public static final int action_mode_close_button = 2131296293;
  
  public static final int action_settings = 2131296294;
  
  public static final int action_text = 2131296295;
  
  public static final int actions = 2131296296;
  
  public static final int activity_chooser_view_content = 2131296297;
  
  public static final int add = 2131296298;
  
  public static final int alertTitle = 2131296305;
  
  public static final int all = 2131296306;
  
  public static final int always = 2131296308;
  
  public static final int assist_hor_txt = 2131296314;
  
  public static final int assist_img = 2131296315;
  
  public static final int assist_txt = 2131296316;
  
  public static final int async = 2131296317;
  
  public static final int auto = 2131296318;
  
  public static final int back_btn = 2131296319;
  
  public static final int barrier_play_device = 2131296325;
  
  public static final int beginning = 2131296326;
  
  public static final int blocking = 2131296328;
  
  public static final int both = 2131296329;
  
  public static final int bottom = 2131296330;
  
  public static final int bottom_sheet_gridview = 2131296331;
  
  public static final int bottom_sheet_title = 2131296332;
  
  public static final int bottom_sheet_title_image = 2131296333;
  
  public static final int bs_list_image = 2131296334;
  
  public static final int bs_list_title = 2131296335;
  
  public static final int bs_main = 2131296336;
  
  public static final int bs_more = 2131296337;
  
  /**
   * btnCancel (2131296338), btn_cancel (2131296348), cancel (2131296395), tv_cancel and tx_cancel
   * are five separate values. Swapping one name for another compiles cleanly but refers to a
   * different number.
   */
  public static final int btnCancel = 2131296338;
  
  /**
   * btnSubmit (2131296339) and btn_sure (2131296379) are likewise distinct, so each name must
   * match the one its caller expects.
   */
  public static final int btnSubmit = 2131296339;
  
  public static final int btn_cancel = 2131296348;
  
  public static final int btn_delete = 2131296351;
  
  /**
   * The btn_horizontal_control_* names (2131296354 to 2131296358) and the btn_vertical_control_*
   * names (2131296380 to 2131296384) are separate sets. A caller that uses one orientation's name
   * gets that set's number, not the other's.
   */
  public static final int btn_horizontal_control_capture = 2131296354;
  
  public static final int btn_horizontal_control_delete = 2131296355;
  
  public static final int btn_horizontal_control_export = 2131296356;
  
  public static final int btn_horizontal_control_multiple = 2131296357;
  
  public static final int btn_horizontal_control_sound = 2131296358;
  
  public static final int btn_local_back = 2131296362;
  
  public static final int btn_more = 2131296366;
  
  public static final int btn_neg = 2131296367;
  
  public static final int btn_play = 2131296369;
  
  public static final int btn_pos = 2131296371;
  
  public static final int btn_sure = 2131296379;
  
  public static final int btn_vertical_control_capture = 2131296380;
  
  public static final int btn_vertical_control_delete = 2131296381;
  
  public static final int btn_vertical_control_export = 2131296382;
  
  public static final int btn_vertical_control_multiple = 2131296383;
  
  public static final int btn_vertical_control_sound = 2131296384;
  
  public static final int buttonPanel = 2131296389;
  
  public static final int calendar_view = 2131296390;
  
  public static final int calender_item_bg = 2131296391;
  
  public static final int calender_item_content = 2131296392;
  
  public static final int calender_item_img = 2131296393;
  
  public static final int calender_item_layout = 2131296394;
  
  public static final int cancel = 2131296395;
  
  public static final int cancel_action = 2131296396;
  
  public static final int catv_day = 2131296399;
  
  public static final int catv_end = 2131296400;
  
  public static final int catv_middle = 2131296401;
  
  public static final int catv_start = 2131296402;
  
  public static final int center = 2131296404;
  
  public static final int center_horizontal = 2131296405;
  
  public static final int center_vertical = 2131296406;
  
  public static final int checkbox = 2131296410;
  
  public static final int chronometer = 2131296411;
  
  public static final int clip_horizontal = 2131296412;
  
  public static final int clip_vertical = 2131296413;
  
  public static final int collapseActionView = 2131296414;
  
  public static final int common_blank_btn = 2131296416;
  
  public static final int common_blank_img = 2131296417;
  
  public static final int common_blank_layout = 2131296418;
  
  public static final int common_blank_tip1 = 2131296419;
  
  public static final int common_blank_tip2 = 2131296420;
  
  public static final int common_dialog_bottom_line = 2131296421;
  
  public static final int common_dialog_bottom_ll = 2131296422;
  
  public static final int common_request_loading = 2131296424;
  
  public static final int common_title = 2131296425;
  
  public static final int container = 2131296426;
  
  public static final int content = 2131296453;
  
  public static final int contentPanel = 2131296454;
  
  public static final int content_container = 2131296455;
  
  public static final int coordinator = 2131296458;
  
  public static final int csvp_play_online_fisheye_dialog = 2131296459;
  
  public static final int custom = 2131296465;
  
  public static final int customPanel = 2131296466;
  
  public static final int customactivityoncrash_error_activity_image = 2131296467;
  
  public static final int customactivityoncrash_error_activity_more_info_button = 2131296468;
  
  public static final int customactivityoncrash_error_activity_restart_button = 2131296469;
  
  public static final int day = 2131296472;
  
  public static final int decor_content_parent = 2131296473;
  
  public static final int default_activity_button = 2131296474;
  
  public static final int design_bottom_sheet = 2131296475;
  
  public static final int design_menu_item_action_area = 2131296476;
  
  public static final int design_menu_item_action_area_stub = 2131296477;
  
  public static final int design_menu_item_text = 2131296478;
  
  public static final int design_navigation_view = 2131296479;
  
  public static final int dialog_update_btn_negative = 2131296480;
  
  public static final int dialog_update_btn_positive = 2131296481;
  
  public static final int dialog_update_checkLayout = 2131296482;
  
  public static final int dialog_update_checkbox = 2131296483;
  
  public static final int dialog_update_message_no_scroll = 2131296484;
  
  public static final int dialog_update_scroll = 2131296485;
  
  public static final int dialog_update_text_msg = 2131296486;
  
  public static final int dialog_update_title = 2131296487;
  
  public static final int dialog_update_version_lin = 2131296488;
  
  public static final int disableHome = 2131296491;
  
  public static final int disabled = 2131296492;
  
  public static final int edit_content = 2131296510;
  
  public static final int edit_query = 2131296513;
  
  public static final int edit_search_input = 2131296514;
  
  public static final int edt_text = 2131296515;
  
  public static final int end = 2131296517;
  
  public static final int end_padder = 2131296518;
  
  public static final int enterAlways = 2131296519;
  
  public static final int enterAlwaysCollapsed = 2131296520;
  
  public static final int et_dialog_input = 2131296522;
  
  public static final int exitUntilCollapsed = 2131296536;
  
  public static final int expand_activities_button = 2131296537;
  
  public static final int expanded_menu = 2131296538;
  
  /**
   * Lowercase fill is 2131296577, separate from FILL at 2131296258. The fill_horizontal and
   * fill_vertical constants come right after it because fill is their prefix, and a shorter prefix
   * sorts first.
   */
  public static final int fill = 2131296577;
  
  public static final int fill_horizontal = 2131296578;
  
  public static final int fill_vertical = 2131296579;
  
  public static final int filled = 2131296580;
  
  public static final int fixed = 2131296582;
  
  public static final int fl_inner = 2131296587;
  
  public static final int fl_navigation_buttons_bar = 2131296588;
  
  public static final int flip = 2131296594;
  
  public static final int fly_container = 2131296598;
  
  public static final int fly_title_contains = 2131296603;
  
  public static final int forever = 2131296605;
  
  public static final int frame_layout = 2131296606;
  
  public static final int friday = 2131296607;
  
  public static final int function_tv = 2131296608;
  
  /**
   * The garp_ names run from garp_a (2131296609) to garp_z (2131296640) in letter order, with six
   * extra entries placed between garp_n and garp_o.
   */
  public static final int garp_a = 2131296609;
  
  public static final int garp_b = 2131296610;
  
  public static final int garp_c = 2131296611;
  
  public static final int garp_d = 2131296612;
  
  public static final int garp_e = 2131296613;
  
  public static final int garp_f = 2131296614;
  
  public static final int garp_g = 2131296615;
  
  public static final int garp_h = 2131296616;
  
  public static final int garp_i = 2131296617;
  
  public static final int garp_j = 2131296618;
  
  public static final int garp_k = 2131296619;
  
  public static final int garp_l = 2131296620;
  
  public static final int garp_m = 2131296621;
  
  public static final int garp_n = 2131296622;
  
  /**
   * garp_null1 (2131296623) comes after garp_n (2131296622) because garp_n is a prefix of it and
   * so sorts first. It comes before garp_o (2131296629) because 'n' sorts before 'o'.
   */
  public static final int garp_null1 = 2131296623;
  
  public static final int garp_null2 = 2131296624;
  
  public static final int garp_null3 = 2131296625;
  
  public static final int garp_null4 = 2131296626;
  
  public static final int garp_null5 = 2131296627;
  
  public static final int garp_null6 = 2131296628;
  
  public static final int garp_o = 2131296629;
  
  public static final int garp_p = 2131296630;
  
  public static final int garp_q = 2131296631;
  
  public static final int garp_r = 2131296632;
  
  public static final int garp_s = 2131296633;
  
  public static final int garp_t = 2131296634;
  
  public static final int garp_u = 2131296635;
  
  public static final int garp_v = 2131296636;
  
  public static final int garp_w = 2131296637;
  
  public static final int garp_x = 2131296638;
  
  public static final int garp_y = 2131296639;
  
  public static final int garp_z = 2131296640;
  
  public static final int ghost_view = 2131296641;
  
  public static final int glide_custom_view_target_tag = 2131296642;
  
  public static final int gone = 2131296643;
  
  public static final int gridview = 2131296646;
  
  public static final int group_divider = 2131296648;
  
  public static final int guideline = 2131296654;
  
  public static final int header = 2131296655;
  
  public static final int headerlayout = 2131296656;
  
  public static final int home = 2131296661;
  
  public static final int homeAsUp = 2131296662;
  
  /**
   * hor_frame1, hor_frame16, hor_frame4 and hor_frame9 are ordered as strings, not as numbers, so
   * 16 sits between 1 and 4 (2131296663, 2131296664, 2131296665).
   */
  public static final int hor_frame1 = 2131296663;
  
  public static final int hor_frame16 = 2131296664;
  
  public static final int hor_frame4 = 2131296665;
  
  public static final int hor_frame9 = 2131296666;
  
  public static final int hor_window_eight = 2131296667;
  
  public static final int hor_window_four = 2131296668;
  
  public static final int hor_window_sixteen = 2131296669;
  
  public static final int horizontal = 2131296670;
  
  public static final int hour = 2131296671;
  
  public static final int icon = 2131296673;
  
  public static final int icon_group = 2131296674;
  
  public static final int id_scrollview = 2131296676;
  
  public static final int id_sticky_top = 2131296677;
  
  public static final int ifRoom = 2131296678;
  
  public static final int image = 2131296685;
  
  public static final int img1 = 2131296688;
  
  public static final int img2 = 2131296689;
  
  public static final int img_del = 2131296702;
  
  public static final int img_file_video_bg = 2131296709;
  
  public static final int img_left_icon = 2131296716;
  
  public static final int img_left_sign = 2131296717;
  
  public static final int img_line = 2131296718;
  
  public static final int img_marked = 2131296728;
  
  public static final int img_orientation_change = 2131296737;
  
  public static final int img_play_back = 2131296742;
  
  public static final int img_right_sign = 2131296749;
  
  public static final int img_save = 2131296752;
  
  public static final int img_search_icon = 2131296754;
  
  public static final int img_status_all_checkable = 2131296757;
  
  public static final int img_status_checkable = 2131296758;
  
  public static final int indicator_dialog = 2131296762;
  
  public static final int info = 2131296763;
  
  public static final int invisible = 2131296769;
  
  public static final int italic = 2131296770;
  
  public static final int item_touch_helper_previous_elevation = 2131296792;
  
  public static final int iv_bread_text_line = 2131296807;
  
  public static final int iv_calendar_last_month = 2131296808;
  
  public static final int iv_calendar_next_month = 2131296809;
  
  public static final int iv_cancel = 2131296811;
  
  public static final int iv_close_dialog = 2131296817;
  
  public static final int iv_date_seek_bar_photo = 2131296819;
  
  public static final int iv_done = 2131296821;
  
  public static final int iv_file_content = 2131296826;
  
  public static final int iv_file_delete = 2131296827;
  
  public static final int iv_item_calendar_date_had_record = 2131296837;
  
  public static final int iv_key_show = 2131296838;
  
  public static final int iv_left = 2131296839;
  
  public static final int iv_next_month = 2131296844;
  
  public static final int iv_play_online_fisheye_back_dialog = 2131296858;
  
  public static final int iv_play_online_fisheye_capture_dialog = 2131296859;
  
  public static final int iv_play_online_fisheye_record_dialog = 2131296860;
  
  public static final int iv_play_online_fisheye_sound_dialog = 2131296861;
  
  public static final int iv_play_online_ptz_aperture_dialog = 2131296862;
  
  public static final int iv_play_online_ptz_back_dialog = 2131296863;
  
  public static final int iv_play_online_ptz_capture_dialog = 2131296864;
  
  public static final int iv_play_online_ptz_focus_dialog = 2131296865;
  
  public static final int iv_play_online_ptz_larger_dialog = 2131296866;
  
  public static final int iv_play_online_ptz_locate_dialog = 2131296867;
  
  public static final int iv_play_online_ptz_record_dialog = 2131296868;
  
  public static final int iv_play_online_ptz_sit_position_dialog = 2131296869;
  
  public static final int iv_play_online_ptz_smaller_dialog = 2131296870;
  
  public static final int iv_play_online_ptz_sound_dialog = 2131296871;
  
  public static final int iv_play_online_ptz_zoom_dialog = 2131296872;
  
  public static final int iv_play_online_voice_ver_voice_one = 2131296873;
  
  public static final int iv_play_online_voice_ver_voice_two = 2131296874;
  
  public static final int iv_previous_month = 2131296875;
  
  public static final int iv_right = 2131296877;
  
  public static final int iv_video_play_or_add = 2131296886;
  
  /**
   * lLayout_bg (2131296891) sorts before label_day (2131296892) because uppercase 'L' (76) is
   * below lowercase 'a' (97).
   */
  public static final int lLayout_bg = 2131296891;
  
  public static final int label_day = 2131296892;
  
  public static final int label_hour = 2131296893;
  
  public static final int label_minute = 2131296894;
  
  public static final int label_month = 2131296895;
  
  /**
   * label_year (2131296896) is distinct from wheel_year and year near the end of the table. Each
   * of these names yields its own number.
   */
  public static final int label_year = 2131296896;
  
  public static final int labeled = 2131296897;
  
  public static final int largeLabel = 2131296898;
  
  public static final int layout_alarm_footer = 2131296901;
  
  public static final int layout_all = 2131296902;
  
  public static final int layout_control_back = 2131296912;
  
  public static final int layout_history_items = 2131296924;
  
  public static final int layout_history_search = 2131296925;
  
  public static final int layout_left = 2131296926;
  
  public static final int layout_local_bottom_control = 2131296927;
  
  public static final int layout_local_horizontal_control = 2131296928;
  
  public static final int layout_local_vertical_control = 2131296929;
  
  public static final int layout_play_container = 2131296942;
  
  public static final int layout_viewpager_point = 2131296957;
  
  public static final int left = 2131296959;
  
  public static final int line1 = 2131296963;
  
  public static final int line3 = 2131296964;
  
  public static final int line_bottom = 2131296967;
  
  public static final int line_top = 2131296968;
  
  public static final int listMode = 2131296969;
  
  public static final int list_item = 2131296973;
  
  public static final int list_selector = 2131296977;
  
  public static final int ll_container = 2131296980;
  
  public static final int ll_device_info = 2131296981;
  
  public static final int ll_month_header = 2131296985;
  
  public static final int ll_progress = 2131296992;
  
  public static final int ll_right = 2131296995;
  
  public static final int ll_wheel_container = 2131296999;
  
  public static final int llt_common_all = 2131297000;
  
  public static final int lly_calendar_title = 2131297005;
  
  public static final int lly_del = 2131297008;
  
  public static final int lly_play_online_audio = 2131297020;
  
  public static final int lly_play_online_brightness = 2131297021;
  
  public static final int lly_play_online_fisheye_common_operate_dialog = 2131297022;
  
  public static final int lly_play_online_ptz_common_operate_dialog = 2131297023;
  
  public static final int lly_play_online_ptz_control_operate_dialog = 2131297024;
  
  public static final int lly_play_online_ptz_detail_operate_dialog = 2131297025;
  
  public static final int lly_play_online_ptz_preset_dialog = 2131297026;
  
  public static final int loading_progress = 2131297037;
  
  public static final int location_select_city = 2131297039;
  
  public static final int location_select_city_line = 2131297040;
  
  public static final int location_select_dialog_close = 2131297041;
  
  public static final int location_select_district = 2131297042;
  
  public static final int location_select_district_line = 2131297043;
  
  public static final int location_select_list_item_textview = 2131297044;
  
  public static final int location_select_location_list = 2131297045;
  
  public static final int location_select_province = 2131297046;
  
  public static final int location_select_province_line = 2131297047;
  
  public static final int lottie_layer_name = 2131297048;
  
  public static final int lv_play_online_ptz_preset_dialog = 2131297053;
  
  public static final int main_hor_txt = 2131297059;
  
  public static final int main_img = 2131297060;
  
  public static final int main_txt = 2131297063;
  
  public static final int manualOnly = 2131297064;
  
  public static final int masked = 2131297068;
  
  public static final int media_actions = 2131297069;
  
  public static final int message = 2131297070;
  
  public static final int middle = 2131297071;
  
  public static final int min = 2131297072;
  
  public static final int mini = 2131297073;
  
  public static final int monday = 2131297099;
  
  public static final int month = 2131297100;
  
  public static final int month_view = 2131297101;
  
  public static final int mtrl_child_content_container = 2131297102;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297103;
  
  /**
   * multiple (2131297104) and the mutiple_hor_* names that follow are spelled differently. A
   * search for one spelling does not find the other.
   */
  public static final int multiple = 2131297104;
  
  public static final int multiply = 2131297106;
  
  public static final int mutiple_hor_root_scrollview = 2131297107;
  
  public static final int mutiple_hor_txt_1_2x = 2131297108;
  
  public static final int mutiple_hor_txt_1_4x = 2131297109;
  
  public static final int mutiple_hor_txt_1_8x = 2131297110;
  
  public static final int mutiple_hor_txt_1x = 2131297111;
  
  public static final int mutiple_hor_txt_2x = 2131297112;
  
  public static final int mutiple_hor_txt_4x = 2131297113;
  
  public static final int mutiple_hor_txt_8x = 2131297114;
  
  public static final int mutiple_hor_txt_list = 2131297115;
  
  public static final int navigation_header_container = 2131297119;
  
  public static final int never = 2131297121;
  
  public static final int none = 2131297122;
  
  public static final int normal = 2131297123;
  
  public static final int notification_background = 2131297124;
  
  public static final int notification_main_column = 2131297125;
  
  public static final int notification_main_column_container = 2131297126;
  
  public static final int num0 = 2131297127;
  
  public static final int num1 = 2131297128;
  
  public static final int num2 = 2131297129;
  
  public static final int num3 = 2131297130;
  
  public static final int num4 = 2131297131;
  
  public static final int num5 = 2131297132;
  
  public static final int num6 = 2131297133;
  
  public static final int num7 = 2131297134;
  
  public static final int num8 = 2131297135;
  
  public static final int num9 = 2131297136;
  
  /**
   * numX (2131297137) comes before number (2131297138) because 'X' (88) sorts below 'b' (98). The
   * digit names num0 to num9 (2131297127 to 2131297136) come before both.
   */
  public static final int numX = 2131297137;
  
  public static final int number = 2131297138;
  
  public static final int options1 = 2131297143;
  
  public static final int options2 = 2131297144;
  
  public static final int options3 = 2131297145;
  
  public static final int optionspicker = 2131297146;
  
  public static final int outline = 2131297150;
  
  public static final int outmost_container = 2131297151;
  
  public static final int packed = 2131297152;
  
  public static final int pad_calendar_date = 2131297153;
  
  public static final int pad_calendar_date_layout = 2131297154;
  
  public static final int pad_calendar_datetime_week = 2131297155;
  
  public static final int pad_calendar_layout = 2131297156;
  
  public static final int pad_calendar_next_month = 2131297157;
  
  public static final int pad_calendar_pre_month = 2131297158;
  
  public static final int pad_calendar_record_type_center = 2131297159;
  
  public static final int pad_calendar_record_type_device = 2131297160;
  
  public static final int pad_calendar_view = 2131297161;
  
  public static final int pad_calender_item_content = 2131297162;
  
  public static final int pad_calender_item_img = 2131297163;
  
  public static final int pad_calender_item_layout = 2131297164;
  
  public static final int pad_play_back_click = 2131297165;
  
  public static final int pad_play_back_title = 2131297166;
  
  public static final int pad_play_back_title_back = 2131297167;
  
  public static final int pad_play_back_title_text = 2131297168;
  
  public static final int pad_play_back_title_tree = 2131297169;
  
  public static final int pad_play_online_title = 2131297170;
  
  public static final int pad_play_online_title_back = 2131297171;
  
  public static final int pad_play_online_title_text = 2131297172;
  
  public static final int pad_play_online_title_tree = 2131297173;
  
  public static final int parallax = 2131297180;
  
  public static final int parent = 2131297181;
  
  public static final int parentPanel = 2131297182;
  
  public static final int parent_matrix = 2131297184;
  
  public static final int pb_play_online_audio = 2131297188;
  
  public static final int pb_play_online_brightness = 2131297189;
  
  public static final int percent = 2131297190;
  
  public static final int pin = 2131297191;
  
  public static final int pla_base_record_time = 2131297192;
  
  public static final int play_back_calendar_record_type_bottom = 2131297194;
  
  public static final int play_back_calendar_record_type_center = 2131297195;
  
  public static final int play_back_calendar_record_type_center_bottom = 2131297196;
  
  public static final int play_back_calendar_record_type_device = 2131297197;
  
  public static final int play_back_calendar_record_type_device_bottom = 2131297198;
  
  public static final int play_back_calendar_record_type_view = 2131297199;
  
  public static final int play_back_channel_delete = 2131297200;
  
  public static final int play_back_channel_delete_img = 2131297201;
  
  /**
   * The play_back_hor_control_* and play_back_ver_control_* names are separate constants; for
   * example, capture is 2131297206 in the first set and 2131297246 in the second. Code for each
   * orientation must use its own name.
   */
  public static final int play_back_hor_control_back = 2131297202;
  
  public static final int play_back_hor_control_back_interval = 2131297203;
  
  public static final int play_back_hor_control_back_play = 2131297204;
  
  public static final int play_back_hor_control_bottom_layout = 2131297205;
  
  public static final int play_back_hor_control_capture = 2131297206;
  
  public static final int play_back_hor_control_close = 2131297207;
  
  public static final int play_back_hor_control_dateline_center_view = 2131297208;
  
  public static final int play_back_hor_control_dateline_data = 2131297209;
  
  public static final int play_back_hor_control_front_interval = 2131297210;
  
  public static final int play_back_hor_control_layout = 2131297211;
  
  /**
   * play_back_hor_control_mutiple (2131297212) keeps the mutiple spelling, while
   * play_back_ver_control_multiple below (2131297253) uses multiple. Each must be referenced
   * exactly as written.
   */
  public static final int play_back_hor_control_mutiple = 2131297212;
  
  public static final int play_back_hor_control_play = 2131297213;
  
  public static final int play_back_hor_control_play_layout = 2131297214;
  
  public static final int play_back_hor_control_record = 2131297215;
  
  public static final int play_back_hor_control_reduce = 2131297216;
  
  public static final int play_back_hor_control_right_layout = 2131297217;
  
  public static final int play_back_hor_control_seek_down = 2131297218;
  
  public static final int play_back_hor_control_seek_up = 2131297219;
  
  public static final int play_back_hor_control_sound = 2131297220;
  
  public static final int play_back_hor_control_time = 2131297221;
  
  public static final int play_back_hor_control_timeline_data_layout = 2131297222;
  
  public static final int play_back_hor_control_timeline_layout = 2131297223;
  
  public static final int play_back_hor_control_video_share = 2131297224;
  
  public static final int play_back_hor_control_video_share_cancel = 2131297225;
  
  public static final int play_back_hor_control_video_share_ok = 2131297226;
  
  public static final int play_back_hor_control_view = 2131297227;
  
  public static final int play_back_hor_record_end_time = 2131297228;
  
  public static final int play_back_hor_record_mode_view = 2131297229;
  
  public static final int play_back_hor_record_seek_bar = 2131297230;
  
  public static final int play_back_hor_record_start_time = 2131297231;
  
  public static final int play_back_hor_video_share_select_view = 2131297232;
  
  public static final int play_back_nor_control_speed_quick = 2131297233;
  
  public static final int play_back_nor_control_speed_slow = 2131297234;
  
  public static final int play_back_pad_hor_control_device_list = 2131297235;
  
  public static final int play_back_pad_hor_control_reduce = 2131297236;
  
  public static final int play_back_pad_hor_control_view = 2131297237;
  
  public static final int play_back_pad_nor_control_device_list = 2131297238;
  
  public static final int play_back_pad_nor_control_full = 2131297239;
  
  public static final int play_back_player_layout = 2131297240;
  
  public static final int play_back_time_date_hor_seekbar = 2131297241;
  
  public static final int play_back_time_date_ver_seekbar = 2131297242;
  
  public static final int play_back_title_view = 2131297243;
  
  public static final int play_back_ver_control_back_interval = 2131297244;
  
  public static final int play_back_ver_control_back_play = 2131297245;
  
  public static final int play_back_ver_control_capture = 2131297246;
  
  public static final int play_back_ver_control_close = 2131297247;
  
  public static final int play_back_ver_control_dateline_center_view = 2131297248;
  
  public static final int play_back_ver_control_dateline_data = 2131297249;
  
  public static final int play_back_ver_control_front_interval = 2131297250;
  
  public static final int play_back_ver_control_full = 2131297251;
  
  public static final int play_back_ver_control_layout = 2131297252;
  
  public static final int play_back_ver_control_multiple = 2131297253;
  
  public static final int play_back_ver_control_play = 2131297254;
  
  public static final int play_back_ver_control_play_layout = 2131297255;
  
  public static final int play_back_ver_control_record = 2131297256;
  
  public static final int play_back_ver_control_sound = 2131297257;
  
  public static final int play_back_ver_control_time = 2131297258;
  
  public static final int play_back_ver_control_timeline_data_layout = 2131297259;
  
  public static final int play_back_ver_control_timeline_data_next = 2131297260;
  
  public static final int play_back_ver_control_timeline_data_pre = 2131297261;
  
  public static final int play_back_ver_control_timeline_layout = 2131297262;
  
  public static final int play_back_ver_control_tool_layout = 2131297263;
  
  public static final int play_back_ver_control_video_share = 2131297264;
  
  public static final int play_back_ver_control_video_share_cancel = 2131297265;
  
  public static final int play_back_ver_control_video_share_ok = 2131297266;
  
  public static final int play_back_ver_record_end_time = 2131297267;
  
  public static final int play_back_ver_record_mode_view = 2131297268;
  
  public static final int play_back_ver_record_seek_bar = 2131297269;
  
  public static final int play_back_ver_record_start_time = 2131297270;
  
  public static final int play_back_ver_video_share_select_view_bottom = 2131297271;
  
  public static final int play_back_ver_video_share_select_view_top = 2131297272;
  
  public static final int play_back_video_share_select_view_top = 2131297273;
  
  public static final int play_back_video_share_select_view_window = 2131297274;
  
  public static final int play_base_capture_cover = 2131297275;
  
  public static final int play_base_capture_layout = 2131297276;
  
  public static final int play_base_record_time_layout = 2131297277;
  
  public static final int play_container = 2131297278;
  
  public static final int play_local_window = 2131297279;
  
  public static final int play_module_hor_control_switch_layout = 2131297280;
  
  public static final int play_module_record_time_icon = 2131297281;
  
  public static final int play_module_record_time_txt = 2131297282;
  
  public static final int play_module_record_time_view = 2131297283;
  
  public static final int play_module_tag_layout = 2131297284;
  
  public static final int play_module_tag_switch_dot = 2131297285;
  
  public static final int play_module_tag_switch_text = 2131297286;
  
  public static final int play_module_talk_time_icon = 2131297287;
  
  public static final int play_module_talk_time_txt = 2131297288;
  
  public static final int play_module_talk_time_view = 2131297289;
  
  public static final int play_online_channel_delete = 2131297290;
  
  public static final int play_online_channel_delete_img = 2131297291;
  
  public static final int play_online_frame_ver_middle = 2131297292;
  
  /**
   * The same orientation split holds for playing online: for example,
   * play_online_hor_control_capture is 2131297295 and play_online_ver_control_capture is
   * 2131297369.
   */
  public static final int play_online_hor_control_back = 2131297293;
  
  public static final int play_online_hor_control_bottom_layout = 2131297294;
  
  public static final int play_online_hor_control_capture = 2131297295;
  
  public static final int play_online_hor_control_cloud = 2131297296;
  
  public static final int play_online_hor_control_favorite = 2131297297;
  
  public static final int play_online_hor_control_fish_ceil = 2131297298;
  
  public static final int play_online_hor_control_fish_floor = 2131297299;
  
  public static final int play_online_hor_control_fish_wall = 2131297300;
  
  public static final int play_online_hor_control_fisheye = 2131297301;
  
  public static final int play_online_hor_control_fisheye_exit = 2131297302;
  
  public static final int play_online_hor_control_fisheye_layout = 2131297303;
  
  public static final int play_online_hor_control_fisheye_tablayout = 2131297304;
  
  public static final int play_online_hor_control_fisheye_viewpager = 2131297305;
  
  public static final int play_online_hor_control_layout = 2131297306;
  
  public static final int play_online_hor_control_more = 2131297307;
  
  public static final int play_online_hor_control_multi_tracker = 2131297308;
  
  public static final int play_online_hor_control_ptz_aperture = 2131297309;
  
  public static final int play_online_hor_control_ptz_exit = 2131297310;
  
  public static final int play_online_hor_control_ptz_focus = 2131297311;
  
  public static final int play_online_hor_control_ptz_preset = 2131297312;
  
  public static final int play_online_hor_control_ptz_sit_position = 2131297313;
  
  public static final int play_online_hor_control_ptz_step = 2131297314;
  
  public static final int play_online_hor_control_ptz_zoom = 2131297315;
  
  public static final int play_online_hor_control_record = 2131297316;
  
  public static final int play_online_hor_control_reduce = 2131297317;
  
  public static final int play_online_hor_control_remove = 2131297318;
  
  public static final int play_online_hor_control_replay = 2131297319;
  
  public static final int play_online_hor_control_right_fish_layout = 2131297320;
  
  public static final int play_online_hor_control_right_layout = 2131297321;
  
  public static final int play_online_hor_control_right_ptz_layout = 2131297322;
  
  public static final int play_online_hor_control_share = 2131297323;
  
  public static final int play_online_hor_control_sound = 2131297324;
  
  public static final int play_online_hor_control_split = 2131297325;
  
  public static final int play_online_hor_control_stream_mode = 2131297326;
  
  public static final int play_online_hor_control_talk = 2131297327;
  
  public static final int play_online_hor_control_top_layout = 2131297328;
  
  public static final int play_online_hor_control_video_share = 2131297329;
  
  public static final int play_online_hor_control_window_change = 2131297330;
  
  public static final int play_online_hor_device_talk_layout = 2131297331;
  
  public static final int play_online_hor_device_talk_text_tv = 2131297332;
  
  public static final int play_online_hor_device_talk_tv = 2131297333;
  
  public static final int play_online_hor_favorites = 2131297334;
  
  public static final int play_online_hor_fisheye_control_layout = 2131297335;
  
  public static final int play_online_hor_talk_type_popwindow_channel_iv = 2131297336;
  
  public static final int play_online_hor_talk_type_popwindow_channel_lly = 2131297337;
  
  public static final int play_online_hor_talk_type_popwindow_channel_tv = 2131297338;
  
  public static final int play_online_hor_talk_type_popwindow_device_iv = 2131297339;
  
  public static final int play_online_hor_talk_type_popwindow_device_lly = 2131297340;
  
  public static final int play_online_hor_talk_type_popwindow_device_tv = 2131297341;
  
  public static final int play_online_hor_talk_type_popwindow_title = 2131297342;
  
  public static final int play_online_nor_control_stream_mode = 2131297343;
  
  public static final int play_online_pad_full_control_center_layout = 2131297344;
  
  public static final int play_online_pad_full_control_media_layout = 2131297345;
  
  public static final int play_online_pad_full_control_ptz_preset_list = 2131297346;
  
  public static final int play_online_pad_hor_control_middle_view = 2131297347;
  
  public static final int play_online_pad_hor_control_reduce = 2131297348;
  
  public static final int play_online_pad_nor_control_full = 2131297349;
  
  public static final int play_online_pad_ptz_aperture_control = 2131297350;
  
  public static final int play_online_pad_ptz_focus_control = 2131297351;
  
  public static final int play_online_pad_ptz_step_control = 2131297352;
  
  public static final int play_online_pad_ptz_zoom_control = 2131297353;
  
  public static final int play_online_pad_step = 2131297354;
  
  public static final int play_online_pad_step_seek = 2131297355;
  
  public static final int play_online_pad_step_title = 2131297356;
  
  public static final int play_online_pad_ver_control_center_layout = 2131297357;
  
  public static final int play_online_player_layout = 2131297358;
  
  public static final int play_online_ptz_control = 2131297359;
  
  public static final int play_online_ptz_larger = 2131297360;
  
  public static final int play_online_ptz_small = 2131297361;
  
  public static final int play_online_ptz_type_text = 2131297362;
  
  public static final int play_online_talk_prompt_cancel_iv = 2131297363;
  
  public static final int play_online_talk_prompt_message_acv = 2131297364;
  
  public static final int play_online_talk_prompt_message_iv = 2131297365;
  
  public static final int play_online_talk_prompt_message_rly = 2131297366;
  
  public static final int play_online_talk_prompt_message_tv = 2131297367;
  
  public static final int play_online_talk_prompt_title_tv = 2131297368;
  
  public static final int play_online_ver_control_capture = 2131297369;
  
  public static final int play_online_ver_control_capture_text = 2131297370;
  
  public static final int play_online_ver_control_cloud = 2131297371;
  
  public static final int play_online_ver_control_cloud_panel = 2131297372;
  
  public static final int play_online_ver_control_cloud_text = 2131297373;
  
  public static final int play_online_ver_control_favorite = 2131297374;
  
  public static final int play_online_ver_control_favorite_text = 2131297375;
  
  /**
   * play_online_ver_control_fish_eye (2131297376) and play_online_ver_control_fisheye (2131297377)
   * differ only by the underscore and are separate constants. The underscore sorts before 'e', so
   * fish_eye comes first.
   */
  public static final int play_online_ver_control_fish_eye = 2131297376;
  
  public static final int play_online_ver_control_fisheye = 2131297377;
  
  public static final int play_online_ver_control_fisheye_tablayout = 2131297378;
  
  public static final int play_online_ver_control_fisheye_text = 2131297379;
  
  public static final int play_online_ver_control_fisheye_viewpager = 2131297380;
  
  public static final int play_online_ver_control_full = 2131297381;
  
  public static final int play_online_ver_control_layout = 2131297382;
  
  public static final int play_online_ver_control_logic_layout = 2131297383;
  
  public static final int play_online_ver_control_logic_sub_layout = 2131297384;
  
  public static final int play_online_ver_control_playback_layout = 2131297385;
  
  public static final int play_online_ver_control_playback_text = 2131297386;
  
  public static final int play_online_ver_control_ptz_aperture = 2131297387;
  
  public static final int play_online_ver_control_ptz_focus = 2131297388;
  
  public static final int play_online_ver_control_ptz_locate = 2131297389;
  
  public static final int play_online_ver_control_ptz_sit_position = 2131297390;
  
  public static final int play_online_ver_control_ptz_zoom = 2131297391;
  
  public static final int play_online_ver_control_record = 2131297392;
  
  public static final int play_online_ver_control_record_text = 2131297393;
  
  public static final int play_online_ver_control_remove = 2131297394;
  
  public static final int play_online_ver_control_replay = 2131297395;
  
  public static final int play_online_ver_control_scroll_layout = 2131297396;
  
  public static final int play_online_ver_control_scroll_view = 2131297397;
  
  public static final int play_online_ver_control_second_view = 2131297398;
  
  public static final int play_online_ver_control_share = 2131297399;
  
  public static final int play_online_ver_control_sound = 2131297400;
  
  public static final int play_online_ver_control_split = 2131297401;
  
  public static final int play_online_ver_control_stream_mode = 2131297402;
  
  public static final int play_online_ver_control_talk = 2131297403;
  
  public static final int play_online_ver_control_talk_text = 2131297404;
  
  public static final int play_online_ver_control_text_layout = 2131297405;
  
  public static final int play_online_ver_control_tool_layout = 2131297406;
  
  public static final int play_online_ver_control_video_share = 2131297407;
  
  public static final int play_online_ver_control_video_share_text = 2131297408;
  
  public static final int play_online_ver_control_voice_mode_type = 2131297409;
  
  public static final int play_online_ver_control_voice_mode_type_text = 2131297410;
  
  public static final int play_online_ver_control_window_change = 2131297411;
  
  public static final int play_online_ver_device_talk_layout = 2131297412;
  
  public static final int play_online_ver_device_talk_text_tv = 2131297413;
  
  public static final int play_online_ver_device_talk_tv = 2131297414;
  
  public static final int play_online_ver_fish_eye_correct_img = 2131297415;
  
  public static final int play_online_ver_fish_eye_setting = 2131297416;
  
  public static final int play_online_ver_talk_type_popwindow_channel_iv = 2131297417;
  
  public static final int play_online_ver_talk_type_popwindow_channel_tv = 2131297418;
  
  public static final int play_online_ver_talk_type_popwindow_device_iv = 2131297419;
  
  public static final int play_online_ver_talk_type_popwindow_device_tv = 2131297420;
  
  public static final int play_window = 2131297421;
  
  public static final int point = 2131297422;
  
  public static final int preset_content_layout = 2131297423;
  
  public static final int preset_divider = 2131297424;
  
  public static final int preset_img = 2131297425;
  
  public static final int preset_layout = 2131297426;
  
  public static final int preset_list = 2131297427;
  
  public static final int preset_name = 2131297428;
  
  public static final int progressBar = 2131297429;
  
  public static final int progressBar1 = 2131297430;
  
  public static final int progress_circular = 2131297431;
  
  public static final int progress_horizontal = 2131297432;
  
  public static final int pullDownFromTop = 2131297435;
  
  public static final int pullFromEnd = 2131297436;
  
  public static final int pullFromStart = 2131297437;
  
  public static final int pullUpFromBottom = 2131297438;
  
  public static final int pull_to_refresh_image = 2131297439;
  
  public static final int pull_to_refresh_progress = 2131297440;
  
  public static final int pull_to_refresh_sub_text = 2131297441;
  
  public static final int pull_to_refresh_text = 2131297442;
  
  public static final int radio = 2131297443;
  
  public static final int range = 2131297444;
  
  public static final int restart = 2131297472;
  
  public static final int reverse = 2131297473;
  
  public static final int right = 2131297475;
  
  public static final int right_icon = 2131297476;
  
  public static final int right_side = 2131297477;
  
  public static final int rl_content = 2131297482;
  
  public static final int rl_layout = 2131297484;
  
  public static final int rl_play_device_brief = 2131297487;
  
  public static final int rll_item = 2131297491;
  
  public static final int rly_bread_item = 2131297497;
  
  public static final int rly_item_calendar_date = 2131297501;
  
  public static final int rly_msg = 2131297505;
  
  public static final int rly_play_online_fisheye_title_dialog = 2131297514;
  
  public static final int rly_play_online_ptz_aperture_dialog = 2131297515;
  
  public static final int rly_play_online_ptz_focus_dialog = 2131297516;
  
  public static final int rly_play_online_ptz_locate_dialog = 2131297517;
  
  public static final int rly_play_online_ptz_sit_position_dialog = 2131297518;
  
  public static final int rly_play_online_ptz_title_dialog = 2131297519;
  
  public static final int rly_play_online_ptz_zoom_dialog = 2131297520;
  
  public static final int rly_titlebar = 2131297522;
  
  public static final int rockerView_left = 2131297524;
  
  public static final int rotate = 2131297525;
  
  public static final int rv_calendar_days = 2131297529;
  
  public static final int rv_picker_view_topbar = 2131297532;
  
  public static final int saturday = 2131297534;
  
  public static final int save_image_matrix = 2131297535;
  
  public static final int save_non_transition_alpha = 2131297536;
  
  public static final int save_scale_type = 2131297537;
  
  public static final int screen = 2131297544;
  
  public static final int scroll = 2131297545;
  
  public static final int scrollIndicatorDown = 2131297546;
  
  public static final int scrollIndicatorUp = 2131297547;
  
  /**
   * scrollView (2131297548) and scrollview (2131297551) differ only in case, and id_scrollview
   * earlier is a third value. Picking the wrong one compiles but yields a different number.
   */
  public static final int scrollView = 2131297548;
  
  public static final int scrollable = 2131297550;
  
  public static final int scrollview = 2131297551;
  
  public static final int search_badge = 2131297554;
  
  public static final int search_bar = 2131297555;
  
  public static final int search_button = 2131297556;
  
  public static final int search_close_btn = 2131297557;
  
  public static final int search_edit_frame = 2131297558;
  
  public static final int search_go_btn = 2131297559;
  
  public static final int search_mag_icon = 2131297561;
  
  public static final int search_plate = 2131297562;
  
  public static final int search_src_text = 2131297563;
  
  public static final int search_voice_btn = 2131297564;
  
  public static final int second = 2131297565;
  
  public static final int seek_bar = 2131297566;
  
  public static final int seek_layout = 2131297567;
  
  public static final int select_dialog_listview = 2131297568;
  
  public static final int selected = 2131297569;
  
  public static final int selected_view = 2131297570;
  
  public static final int self_hor_txt = 2131297571;
  
  public static final int self_img = 2131297572;
  
  public static final int self_txt = 2131297573;
  
  public static final int shortcut = 2131297575;
  
  public static final int showCustom = 2131297576;
  
  public static final int showHome = 2131297577;
  
  public static final int showTitle = 2131297578;
  
  public static final int single = 2131297579;
  
  public static final int smallLabel = 2131297581;
  
  public static final int snackbar_action = 2131297582;
  
  public static final int snackbar_text = 2131297583;
  
  public static final int snap = 2131297584;
  
  public static final int spacer = 2131297586;
  
  public static final int split_action_bar = 2131297587;
  
  public static final int splite_eight_hor_txt = 2131297588;
  
  public static final int splite_four_hor_txt = 2131297589;
  
  public static final int splite_nine_hor_txt = 2131297590;
  
  public static final int splite_one_hor_txt = 2131297591;
  
  public static final int splite_sixteen_hor_txt = 2131297592;
  
  public static final int spread = 2131297593;
  
  public static final int spread_inside = 2131297594;
  
  public static final int src_atop = 2131297595;
  
  public static final int src_in = 2131297596;
  
  public static final int src_over = 2131297597;
  
  public static final int start = 2131297602;
  
  public static final int status_bar_latest_event_content = 2131297603;
  
  public static final int stream_ver_divider_view = 2131297605;
  
  public static final int stream_ver_middle_view = 2131297606;
  
  public static final int stretch = 2131297607;
  
  public static final int submenuarrow = 2131297608;
  
  public static final int submit_area = 2131297609;
  
  public static final int sunday = 2131297610;
  
  public static final int tabMode = 2131297612;
  
  public static final int tab_anim = 2131297614;
  
  public static final int tab_radio_btn = 2131297621;
  
  public static final int tab_text = 2131297622;
  
  public static final int tab_tip_layout = 2131297623;
  
  public static final int tab_tip_text = 2131297624;
  
  public static final int tablayout = 2131297631;
  
  public static final int tag_transition_group = 2131297632;
  
  public static final int tag_unhandled_key_event_manager = 2131297633;
  
  public static final int tag_unhandled_key_listeners = 2131297634;
  
  public static final int tb_play_online_fisheye_dialog = 2131297636;
  
  /**
   * text (2131297638) and text2 (2131297639) are adjacent because text is a prefix of text2.
   */
  public static final int text = 2131297638;
  
  public static final int text2 = 2131297639;
  
  public static final int textSpacerNoButtons = 2131297640;
  
  public static final int textSpacerNoTitle = 2131297641;
  
  public static final int text_input_password_toggle = 2131297643;
  
  public static final int text_left = 2131297644;
  
  public static final int text_right = 2131297645;
  
  public static final int textinput_counter = 2131297646;
  
  public static final int textinput_error = 2131297647;
  
  public static final int textinput_helper_text = 2131297648;
  
  public static final int third_hor_txt = 2131297652;
  
  public static final int third_img = 2131297653;
  
  public static final int third_txt = 2131297654;
  
  public static final int thursday = 2131297655;
  
  public static final int time = 2131297656;
  
  public static final int timepicker = 2131297657;
  
  public static final int tip_img = 2131297658;
  
  public static final int tip_txt = 2131297659;
  
  /**
   * title (2131297660), tvTitle, tv_title, tx_title and title_tv are all distinct constants with
   * different values.
   */
  public static final int title = 2131297660;
  
  public static final int titleDividerNoCustom = 2131297661;
  
  public static final int title_bar_centerTxt = 2131297672;
  
  public static final int title_bar_leftImg = 2131297673;
  
  public static final int title_bar_leftTxt = 2131297674;
  
  public static final int title_bar_rightImg = 2131297675;
  
  public static final int title_bar_rightTxt = 2131297676;
  
  public static final int title_center = 2131297678;
  
  public static final int title_template = 2131297699;
  
  public static final int title_tv = 2131297700;
  
  public static final int top = 2131297711;
  
  public static final int topPanel = 2131297712;
  
  public static final int touch_outside = 2131297714;
  
  public static final int transition_current_scene = 2131297715;
  
  public static final int transition_layout_save = 2131297716;
  
  public static final int transition_position = 2131297717;
  
  public static final int transition_scene_layoutid_cache = 2131297718;
  
  public static final int transition_transform = 2131297719;
  
  public static final int tuesday = 2131297720;
  
  public static final int tvTitle = 2131297732;
  
  public static final int tv_bread_item = 2131297741;
  
  public static final int tv_calendar_month = 2131297742;
  
  public static final int tv_cancel = 2131297743;
  
  public static final int tv_confirm = 2131297748;
  
  public static final int tv_date_seek_bar_time = 2131297749;
  
  public static final int tv_day_name = 2131297750;
  
  public static final int tv_day_number = 2131297751;
  
  public static final int tv_frame_ver_title = 2131297765;
  
  public static final int tv_item_calendar_date = 2131297770;
  
  public static final int tv_key_show = 2131297773;
  
  public static final int tv_left = 2131297777;
  
  public static final int tv_main_title = 2131297780;
  
  public static final int tv_month_name = 2131297787;
  
  public static final int tv_msg = 2131297788;
  
  public static final int tv_pager_dialog_msg = 2131297793;
  
  public static final int tv_pager_dialog_title = 2131297794;
  
  public static final int tv_play_back_calendar_type_center_record = 2131297826;
  
  public static final int tv_play_back_calendar_type_device_record = 2131297827;
  
  public static final int tv_play_device_asset_company = 2131297828;
  
  public static final int tv_play_device_asset_company_title = 2131297829;
  
  public static final int tv_play_device_asset_number = 2131297830;
  
  public static final int tv_play_device_asset_number_title = 2131297831;
  
  public static final int tv_play_device_asset_type = 2131297832;
  
  public static final int tv_play_device_asset_type_title = 2131297833;
  
  public static final int tv_play_device_channel_name = 2131297834;
  
  public static final int tv_play_device_detail_org = 2131297835;
  
  public static final int tv_play_device_detail_org_title = 2131297836;
  
  public static final int tv_play_device_device_name = 2131297837;
  
  public static final int tv_play_device_device_name_title = 2131297838;
  
  public static final int tv_play_device_org_text = 2131297839;
  
  public static final int tv_play_online_ptz_operation_dialog = 2131297840;
  
  public static final int tv_play_online_ptz_title_dialog = 2131297841;
  
  public static final int tv_play_online_voice_hor_voice_one = 2131297842;
  
  public static final int tv_play_online_voice_hor_voice_two = 2131297843;
  
  public static final int tv_play_online_voice_ver_title = 2131297844;
  
  public static final int tv_range_end_date = 2131297846;
  
  public static final int tv_range_start_date = 2131297847;
  
  public static final int tv_rate_info = 2131297848;
  
  public static final int tv_right = 2131297851;
  
  public static final int tv_stream_fluent = 2131297856;
  
  public static final int tv_stream_hd = 2131297857;
  
  public static final int tv_stream_sd = 2131297858;
  
  public static final int tv_stream_ver_title = 2131297859;
  
  public static final int tv_sub_title = 2131297860;
  
  public static final int tv_tab_title = 2131297863;
  
  public static final int tv_third_title = 2131297865;
  
  public static final int tv_title = 2131297867;
  
  public static final int tv_title_name = 2131297868;
  
  public static final int tv_toast = 2131297869;
  
  public static final int tx_all = 2131297903;
  
  public static final int tx_cancel = 2131297914;
  
  public static final int tx_clear_all = 2131297922;
  
  public static final int tx_content = 2131297924;
  
  public static final int tx_detail_content = 2131297938;
  
  public static final int tx_empty_title = 2131297944;
  
  public static final int tx_end_time = 2131297945;
  
  public static final int tx_history_title = 2131297961;
  
  public static final int tx_search_cancel = 2131298010;
  
  public static final int tx_start_time = 2131298022;
  
  public static final int tx_status_name = 2131298024;
  
  public static final int tx_sub_title = 2131298027;
  
  public static final int tx_sure = 2131298028;
  
  public static final int tx_tab = 2131298030;
  
  public static final int tx_tab_tip = 2131298031;
  
  public static final int tx_title = 2131298033;
  
  public static final int txt_duration = 2131298086;
  
  public static final int txt_search_input = 2131298117;
  
  public static final int txt_tip = 2131298128;
  
  public static final int uniform = 2131298138;
  
  public static final int unlabeled = 2131298139;
  
  public static final int up = 2131298140;
  
  public static final int useLogo = 2131298141;
  
  public static final int v_play_back_calendar_type_center_record_bottom = 2131298143;
  
  public static final int v_play_back_calendar_type_device_record_bottom = 2131298144;
  
  /**
   * ver_frame1, ver_frame16, ver_frame4 and ver_frame9 follow the same string order as the
   * hor_frame names. Each *_text companion sorts right after its own base name, except that
   * ver_frame16_text (2131298149) comes before ver_frame1_text (2131298150) because '6' sorts
   * below '_'.
   */
  public static final int ver_frame1 = 2131298147;
  
  public static final int ver_frame16 = 2131298148;
  
  public static final int ver_frame16_text = 2131298149;
  
  public static final int ver_frame1_text = 2131298150;
  
  public static final int ver_frame4 = 2131298151;
  
  public static final int ver_frame4_text = 2131298152;
  
  public static final int ver_frame9 = 2131298153;
  
  public static final int ver_frame9_text = 2131298154;
  
  public static final int vertical = 2131298157;
  
  public static final int view_fill_blank = 2131298167;
  
  public static final int view_left_line = 2131298168;
  
  public static final int view_loading = 2131298170;
  
  public static final int view_offset_helper = 2131298172;
  
  public static final int view_pager = 2131298173;
  
  public static final int view_play_online_voice_ver_middle_view = 2131298174;
  
  public static final int view_progress = 2131298178;
  
  public static final int view_right_line = 2131298179;
  
  public static final int view_top_empty = 2131298182;
  
  public static final int viewpager_inner = 2131298184;
  
  public static final int visible = 2131298185;
  
  public static final int vp_dialog = 2131298187;
  
  public static final int webview = 2131298190;
  
  public static final int wednesday = 2131298191;
  
  /**
   * The wheel_* names (2131298192 to 2131298199) are ordered alphabetically: day, hour, minute,
   * month, picker_title, second, view, year. That is not the order of time units.
   */
  public static final int wheel_day = 2131298192;
  
  public static final int wheel_hour = 2131298193;
  
  public static final int wheel_minute = 2131298194;
  
  public static final int wheel_month = 2131298195;
  
  public static final int wheel_picker_title = 2131298196;
  
  public static final int wheel_second = 2131298197;
  
  public static final int wheel_view = 2131298198;
  
  public static final int wheel_year = 2131298199;
  
  public static final int window_eight = 2131298202;
  
  public static final int window_four = 2131298203;
  
  public static final int window_sixteen = 2131298204;
  
  public static final int withText = 2131298205;
  
  public static final int wrap = 2131298206;
  
  public static final int wrap_content = 2131298207;
  
  public static final int wv_option = 2131298208;
  
  /**
   * year (2131298209) is the last and highest value in the table.
   */
  public static final int year = 2131298209;
  
  /**
   * The private constructor stops other classes from creating instances, so the constants are
   * reachable only through the class name.
   */
  private R$id() {}
}
