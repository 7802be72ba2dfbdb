/*
 * Holds 534 named int constants in one final holder class whose only constructor is private, so
 * every member is read statically as R$id.name and never through an instance. Values rise strictly
 * with declaration order, and that order follows char-by-char name order: upper-case names come
 * before lower-case ones, and a name that is a prefix of another comes first. Each member is
 * static final with a constant initialiser, so Java treats it as a compile-time constant and
 * copies its value into every class that reads it. A changed value therefore reaches a reader only
 * after that reader is compiled again.
 */
package com.talberel.padgrouptreecomponent;

/**
 * The class holds no instance state and runs no static initialiser code, so no member needs a
 * setup call or any order of calls before it is read. Being final, it also cannot be extended by a
 * subclass that shadows a name with another value.
 */
public final class R$id {
  /**
   * Java names are case-sensitive, so FILL here and fill further down are two members with two
   * values, 2131296258 and 2131296577. Using one in place of the other compiles without any
   * warning but yields a different id.
   */
  public static final int FILL = 2131296258;

  /**
   * Values are not dense. FILL is 2131296258 and FixedBehind is 2131296260, so no member holds
   * 2131296259. Code that walks ids by adding 1, or counts members from the difference of two ids,
   * gets wrong answers: the table spans 1952 values from 2131296258 to 2131298209 but declares
   * only 534 of them.
   */
  public static final int FixedBehind = 2131296260;

  public static final int FixedFront = 2131296261;

  public static final int STROKE = 2131296264;

  /**
   * Scale (2131296266) and Translate (2131296267) sort ahead of action0 (2131296277) because
   * upper-case letters have lower char codes than lower-case ones. That is why the six names that
   * open with a capital all sit at the low end of the range.
   */
  public static final int Scale = 2131296266;

  public static final int Translate = 2131296267;

  /**
   * From action0 through add the values run without gaps, 2131296277 to 2131296298, which is 22
   * values for 22 members. The run then breaks, since alertTitle jumps to 2131296305.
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

  /**
   * alertTitle precedes all (2131296306) because the comparison goes char by char: both begin with
   * "al", and 'e' sorts before 'l'.
   */
  public static final int alertTitle = 2131296305;

  public static final int all = 2131296306;

  public static final int always = 2131296308;

  public static final int async = 2131296317;

  public static final int auto = 2131296318;

  public static final int back_btn = 2131296319;

  public static final int beginning = 2131296326;

  public static final int beyond_txt = 2131296327;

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
   * btnCancel (2131296338) and btn_cancel (2131296348) differ by 10 and are separate members;
   * btnCancel sorts first because 'C' has a lower char code than '_'. The two names are easy to
   * mix up by sight, and the compiler will not catch the swap.
   */
  public static final int btnCancel = 2131296338;

  public static final int btnSubmit = 2131296339;

  public static final int btn_cancel = 2131296348;

  public static final int btn_delete = 2131296351;

  public static final int btn_more = 2131296366;

  public static final int btn_neg = 2131296367;

  public static final int btn_pos = 2131296371;

  public static final int btn_search_confirm = 2131296375;

  public static final int btn_sure = 2131296379;

  public static final int buttonPanel = 2131296389;

  public static final int calendar_view = 2131296390;

  public static final int cancel_action = 2131296396;

  public static final int catv_day = 2131296399;

  public static final int catv_end = 2131296400;

  public static final int catv_middle = 2131296401;

  public static final int catv_start = 2131296402;

  public static final int cbCheckChannel = 2131296403;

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

  public static final int custom = 2131296465;

  public static final int customPanel = 2131296466;

  /**
   * The three members sharing this long prefix are consecutive, 2131296467 to 2131296469, and day
   * follows at 2131296472, leaving two unused values between them.
   */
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

  /**
   * The nine dialog_update_ members take 2131296480 through 2131296488 with no gaps and in name
   * order. dialog_update_btn_negative is therefore the lowest of them and
   * dialog_update_version_lin the highest.
   */
  public static final int dialog_update_btn_negative = 2131296480;

  public static final int dialog_update_btn_positive = 2131296481;

  public static final int dialog_update_checkLayout = 2131296482;

  public static final int dialog_update_checkbox = 2131296483;

  public static final int dialog_update_message_no_scroll = 2131296484;

  public static final int dialog_update_scroll = 2131296485;

  public static final int dialog_update_text_msg = 2131296486;

  public static final int dialog_update_title = 2131296487;

  public static final int dialog_update_version_lin = 2131296488;

  /**
   * disableHome (2131296491) sorts before disabled (2131296492) because at the first differing
   * position 'H' has a lower char code than 'd'.
   */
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

  public static final int files_choice = 2131296576;

  /**
   * fill, fill_horizontal and fill_vertical take 2131296577 to 2131296579, then filled is
   * 2131296580. The underscore (char code 95) sorts before the letter 'e' (101), so the underscore
   * forms come first.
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

  public static final int fly_search_bkg = 2131296602;

  public static final int fly_title_contains = 2131296603;

  public static final int forever = 2131296605;

  public static final int frame_layout = 2131296606;

  public static final int friday = 2131296607;

  public static final int function_tv = 2131296608;

  /**
   * garp_a through garp_n hold 14 consecutive values, 2131296609 to 2131296622. Letter arithmetic
   * does not carry past n: garp_a plus 14 is 2131296623, which is garp_null1, while garp_o is
   * garp_a plus 20, that is 2131296629.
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
   * The six garp_null members fill 2131296623 to 2131296628. Name order puts "garp_null" after its
   * prefix "garp_n" and before "garp_o", since 'n' sorts before 'o'.
   */
  public static final int garp_null1 = 2131296623;

  public static final int garp_null2 = 2131296624;

  public static final int garp_null3 = 2131296625;

  public static final int garp_null4 = 2131296626;

  public static final int garp_null5 = 2131296627;

  public static final int garp_null6 = 2131296628;

  /**
   * garp_o through garp_z are again consecutive, 12 values from 2131296629 to 2131296640, so
   * within this run garp_o plus 11 equals garp_z. The run ends there, and ghost_view follows at
   * 2131296641.
   */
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

  public static final int history_search_view = 2131296657;

  public static final int home = 2131296661;

  public static final int homeAsUp = 2131296662;

  public static final int horizontal = 2131296670;

  public static final int hour = 2131296671;

  public static final int icon = 2131296673;

  public static final int icon_group = 2131296674;

  public static final int id_scrollview = 2131296676;

  public static final int id_sticky_top = 2131296677;

  public static final int ifRoom = 2131296678;

  public static final int image = 2131296685;

  /**
   * img1 and img2 (2131296688, 2131296689) sort ahead of img_del (2131296702) because digits have
   * lower char codes than the underscore.
   */
  public static final int img1 = 2131296688;

  public static final int img2 = 2131296689;

  public static final int img_del = 2131296702;

  public static final int img_left_icon = 2131296716;

  public static final int img_left_sign = 2131296717;

  public static final int img_line = 2131296718;

  public static final int img_marked = 2131296728;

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

  public static final int iv_line = 2131296840;

  public static final int iv_next_month = 2131296844;

  public static final int iv_previous_month = 2131296875;

  public static final int iv_right = 2131296877;

  public static final int iv_selectchannel = 2131296878;

  public static final int iv_video_play_or_add = 2131296886;

  /**
   * lLayout_bg (2131296891) comes before label_day (2131296892): both start with 'l', and the
   * capital 'L' at the second position has a lower char code than 'a'.
   */
  public static final int lLayout_bg = 2131296891;

  public static final int label_day = 2131296892;

  public static final int label_hour = 2131296893;

  public static final int label_minute = 2131296894;

  public static final int label_month = 2131296895;

  public static final int label_year = 2131296896;

  public static final int labeled = 2131296897;

  public static final int largeLabel = 2131296898;

  public static final int layout_alarm_footer = 2131296901;

  public static final int layout_all = 2131296902;

  public static final int layout_channel_select = 2131296908;

  public static final int layout_content = 2131296911;

  public static final int layout_history_items = 2131296924;

  public static final int layout_history_search = 2131296925;

  public static final int layout_left = 2131296926;

  public static final int layout_viewpager_point = 2131296957;

  public static final int left = 2131296959;

  public static final int left_content = 2131296961;

  public static final int line1 = 2131296963;

  public static final int line3 = 2131296964;

  public static final int line_bottom = 2131296967;

  public static final int line_top = 2131296968;

  public static final int listMode = 2131296969;

  public static final int list_item = 2131296973;

  public static final int list_selector = 2131296977;

  public static final int ll_month_header = 2131296985;

  public static final int ll_progress = 2131296992;

  public static final int ll_right = 2131296995;

  public static final int ll_wheel_container = 2131296999;

  public static final int llt_common_all = 2131297000;

  public static final int lly_calendar_title = 2131297005;

  public static final int lly_content = 2131297007;

  public static final int lly_del = 2131297008;

  public static final int lly_grouptree = 2131297012;

  public static final int lly_preview = 2131297027;

  public static final int lly_statistics = 2131297028;

  public static final int load_refresh_layout = 2131297033;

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

  public static final int lv_preview = 2131297054;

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

  public static final int multiple = 2131297104;

  public static final int multiply = 2131297106;

  public static final int navigation_header_container = 2131297119;

  public static final int never = 2131297121;

  public static final int none = 2131297122;

  public static final int normal = 2131297123;

  public static final int notification_background = 2131297124;

  public static final int notification_main_column = 2131297125;

  public static final int notification_main_column_container = 2131297126;

  /**
   * num0 through num9 are consecutive, 2131297127 to 2131297136. So num0 plus a digit d from 0 to
   * 9 gives the member named for d; for example, num0 plus 7 is 2131297134, which is num7.
   */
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
   * The sequence does not stop at the digits: num0 plus 10 is numX (2131297137) and num0 plus 11
   * is number (2131297138). Any mapping from a digit to these ids must keep the digit within 0 to
   * 9.
   */
  public static final int numX = 2131297137;

  public static final int number = 2131297138;

  public static final int options1 = 2131297143;

  public static final int options2 = 2131297144;

  public static final int options3 = 2131297145;

  public static final int optionspicker = 2131297146;

  public static final int organiz_leftimag = 2131297147;

  public static final int organiz_title = 2131297148;

  public static final int orgnize_item_text = 2131297149;

  public static final int outline = 2131297150;

  public static final int outmost_container = 2131297151;

  public static final int packed = 2131297152;

  public static final int parallax = 2131297180;

  public static final int parent = 2131297181;

  public static final int parentPanel = 2131297182;

  public static final int parent_matrix = 2131297184;

  public static final int percent = 2131297190;

  public static final int pin = 2131297191;

  /**
   * point is 2131297422 while pin just before it is 2131297191, a jump of 231 unused values. The
   * distance between two members therefore says nothing about how many members lie between them.
   */
  public static final int point = 2131297422;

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

  public static final int recyclerView = 2131297448;

  public static final int recycler_search = 2131297466;

  public static final int restart = 2131297472;

  public static final int reverse = 2131297473;

  public static final int right = 2131297475;

  public static final int right_icon = 2131297476;

  public static final int right_side = 2131297477;

  public static final int rlContent = 2131297478;

  public static final int rl_content = 2131297482;

  public static final int rl_layout = 2131297484;

  public static final int rll_item = 2131297491;

  public static final int rly_bottompanel = 2131297496;

  public static final int rly_bread_item = 2131297497;

  public static final int rly_item_calendar_date = 2131297501;

  public static final int rly_msg = 2131297505;

  public static final int rly_play = 2131297511;

  public static final int rly_search = 2131297521;

  public static final int rly_titlebar = 2131297522;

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
   * scrollView (2131297548) and scrollview (2131297551) are distinct members three apart, with
   * scrollable between them at 2131297550. The order holds because 'V' sorts before 'a', which
   * sorts before 'v'.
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

  public static final int select_dialog_listview = 2131297568;

  public static final int selected = 2131297569;

  public static final int selected_view = 2131297570;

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

  public static final int spread = 2131297593;

  public static final int spread_inside = 2131297594;

  public static final int src_atop = 2131297595;

  public static final int src_in = 2131297596;

  public static final int src_over = 2131297597;

  public static final int start = 2131297602;

  public static final int status_bar_latest_event_content = 2131297603;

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

  /**
   * text (2131297638) and text2 (2131297639) precede textSpacerNoButtons (2131297640) and
   * text_input_password_toggle (2131297643). A shorter prefix sorts first, then a digit, then a
   * capital letter, then the underscore.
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

  public static final int thursday = 2131297655;

  public static final int time = 2131297656;

  public static final int timepicker = 2131297657;

  public static final int tip_img = 2131297658;

  public static final int tip_txt = 2131297659;

  /**
   * title (2131297660) is followed by titleDividerNoCustom (2131297661) before title_bar_centerTxt
   * (2131297672), because 'D' has a lower char code than '_'.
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

  /**
   * tvTitle (2131297732) sits before every tv_ member, the first being tv_bread_item at
   * 2131297741, because 'T' has char code 84 and '_' has 95.
   */
  public static final int tvTitle = 2131297732;

  public static final int tv_bread_item = 2131297741;

  public static final int tv_calendar_month = 2131297742;

  public static final int tv_cancel = 2131297743;

  public static final int tv_confirm = 2131297748;

  public static final int tv_date_seek_bar_time = 2131297749;

  public static final int tv_day_name = 2131297750;

  public static final int tv_day_number = 2131297751;

  public static final int tv_item_calendar_date = 2131297770;

  public static final int tv_key_show = 2131297773;

  public static final int tv_left = 2131297777;

  public static final int tv_main_title = 2131297780;

  public static final int tv_month_name = 2131297787;

  public static final int tv_msg = 2131297788;

  public static final int tv_pager_dialog_msg = 2131297793;

  public static final int tv_pager_dialog_title = 2131297794;

  public static final int tv_range_end_date = 2131297846;

  public static final int tv_range_start_date = 2131297847;

  public static final int tv_rate_info = 2131297848;

  public static final int tv_right = 2131297851;

  public static final int tv_sub_title = 2131297860;

  public static final int tv_tab_title = 2131297863;

  public static final int tv_third_title = 2131297865;

  public static final int tv_title = 2131297867;

  public static final int tv_title_name = 2131297868;

  public static final int tv_toast = 2131297869;

  /**
   * All tx_ members (2131297903 to 2131298033) come before all txt_ members (2131298073 to
   * 2131298129), since after "tx" the underscore (95) sorts before 't' (116).
   */
  public static final int tx_all = 2131297903;

  public static final int tx_cancel = 2131297914;

  public static final int tx_clear_all = 2131297922;

  public static final int tx_content = 2131297924;

  public static final int tx_detail_content = 2131297938;

  public static final int tx_empty_title = 2131297944;

  public static final int tx_history_title = 2131297961;

  public static final int tx_search_cancel = 2131298010;

  public static final int tx_status_name = 2131298024;

  public static final int tx_sub_title = 2131298027;

  public static final int tx_sure = 2131298028;

  public static final int tx_tab = 2131298030;

  public static final int tx_tab_tip = 2131298031;

  public static final int tx_title = 2131298033;

  public static final int txt_clearall = 2131298073;

  public static final int txt_confirm = 2131298077;

  public static final int txt_count = 2131298079;

  public static final int txt_div = 2131298084;

  public static final int txt_door_status = 2131298085;

  public static final int txt_duration = 2131298086;

  public static final int txt_name = 2131298106;

  public static final int txt_online = 2131298108;

  public static final int txt_path = 2131298109;

  public static final int txt_play = 2131298112;

  public static final int txt_search_cancel = 2131298116;

  public static final int txt_search_input = 2131298117;

  public static final int txt_search_nothing = 2131298118;

  public static final int txt_tip = 2131298128;

  public static final int txt_total = 2131298129;

  /**
   * Every value lies between 2131296258 and 2131298209, under the int maximum of 2147483647, so
   * each fits in an int. Adding two of them overflows, though: FILL plus FILL is 4262592516, which
   * wraps to -32374780 as an int.
   */
  public static final int uniform = 2131298138;

  public static final int unlabeled = 2131298139;

  public static final int up = 2131298140;

  public static final int useLogo = 2131298141;

  /**
   * v_line (2131298142) and v_titleline (2131298146) come before vertical (2131298157) because
   * after 'v' the underscore sorts before 'e'.
   */
  public static final int v_line = 2131298142;

  public static final int v_titleline = 2131298146;

  public static final int vertical = 2131298157;

  public static final int view_fill_blank = 2131298167;

  public static final int view_left_line = 2131298168;

  public static final int view_loading = 2131298170;

  public static final int view_offset_helper = 2131298172;

  public static final int view_pager = 2131298173;

  public static final int view_progress = 2131298178;

  public static final int view_right_line = 2131298179;

  public static final int viewpager_inner = 2131298184;

  public static final int visible = 2131298185;

  public static final int vp_dialog = 2131298187;

  public static final int webview = 2131298190;

  public static final int wednesday = 2131298191;

  public static final int wheel_day = 2131298192;

  public static final int wheel_hour = 2131298193;

  public static final int wheel_minute = 2131298194;

  public static final int wheel_month = 2131298195;

  public static final int wheel_picker_title = 2131298196;

  public static final int wheel_second = 2131298197;

  public static final int wheel_view = 2131298198;

  public static final int wheel_year = 2131298199;

  public static final int withText = 2131298205;

  /**
   * wrap (2131298206) precedes wrap_content (2131298207) because a name that is a prefix of
   * another sorts first.
   */
  public static final int wrap = 2131298206;

  public static final int wrap_content = 2131298207;

  /**
   * year is the last member and holds the highest value in the table, 2131298209.
   */
  public static final int year = 2131298209;

  /**
   * The private constructor is the only one declared, so no other class can create an R$id.
   * Together with the final modifier, this leaves the static constants as the only way to use the
   * class.
   */
  private R$id() {}
}
