/*
 * Gives each drawable resource the app can refer to a named int constant, so code passes a field
 * such as ic_launcher instead of a raw number to Android calls that take a drawable resource id.
 * The class holds no mutable state and runs no logic: every field is static final with a literal
 * initializer, and the private constructor leaves the fields as the only usable members. Names run
 * in alphabetical order and their values rise strictly with them, so no two fields share an id.
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 */
package com.talberel.alarm;

/**
 * Being final with a private constructor, the class cannot be subclassed or instantiated from
 * outside, so fields are always read through the class name, as in R$drawable.ic_launcher. Because
 * each field is a constant variable, any of them can serve as a case label in a switch on a
 * resource id. Since all 350 values differ, two of these fields in one switch never collide as
 * duplicate labels.
 */
public final class R$drawable
{
  /**
   * The values span 2131230726 here to 2131231810 in the last field, a difference of 1084, so the
   * range covers 1085 ints but only 350 are declared. An array indexed by (id − 2131230726) would
   * therefore leave 735 slots unused; treat the ids as sparse keys, not as a dense index. Because
   * readers get inlined copies, changing a value here does not reach already compiled callers
   * until they are rebuilt.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  /**
   * From abc_ab_share_pack_mtrl_alpha through alarm_handle_p the values step by exactly one: 88
   * names covering 2131230726 to 2131230813 (2131230813 − 2131230726 = 87). This contiguous run is
   * the only long stretch without gaps at the start of the class; later blocks skip values.
   */
  public static final int abc_action_bar_item_background_material = 2131230727;
  public static final int abc_btn_borderless_material = 2131230728;
  public static final int abc_btn_check_material = 2131230729;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  public static final int abc_btn_colored_material = 2131230732;
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  public static final int abc_btn_radio_material = 2131230734;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  public static final int abc_cab_background_internal_bg = 2131230739;
  public static final int abc_cab_background_top_material = 2131230740;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  public static final int abc_control_background_material = 2131230742;
  public static final int abc_dialog_material_background = 2131230743;
  public static final int abc_edit_text_material = 2131230744;
  public static final int abc_ic_ab_back_material = 2131230745;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  public static final int abc_ic_clear_material = 2131230747;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  public static final int abc_ic_go_search_api_material = 2131230749;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  public static final int abc_ic_menu_overflow_material = 2131230752;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
  public static final int abc_ic_search_api_material = 2131230756;
  public static final int abc_ic_star_black_16dp = 2131230757;
  public static final int abc_ic_star_black_36dp = 2131230758;
  public static final int abc_ic_star_black_48dp = 2131230759;
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  public static final int abc_ic_voice_search_api_material = 2131230763;
  public static final int abc_item_background_holo_dark = 2131230764;
  public static final int abc_item_background_holo_light = 2131230765;
  public static final int abc_list_divider_material = 2131230766;
  public static final int abc_list_divider_mtrl_alpha = 2131230767;
  public static final int abc_list_focused_holo = 2131230768;
  public static final int abc_list_longpressed_holo = 2131230769;
  public static final int abc_list_pressed_holo_dark = 2131230770;
  public static final int abc_list_pressed_holo_light = 2131230771;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
  public static final int abc_list_selector_background_transition_holo_light = 2131230773;
  public static final int abc_list_selector_disabled_holo_dark = 2131230774;
  public static final int abc_list_selector_disabled_holo_light = 2131230775;
  public static final int abc_list_selector_holo_dark = 2131230776;
  public static final int abc_list_selector_holo_light = 2131230777;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
  public static final int abc_popup_background_mtrl_mult = 2131230779;
  public static final int abc_ratingbar_indicator_material = 2131230780;
  public static final int abc_ratingbar_material = 2131230781;
  public static final int abc_ratingbar_small_material = 2131230782;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
  public static final int abc_seekbar_thumb_material = 2131230788;
  public static final int abc_seekbar_tick_mark_material = 2131230789;
  public static final int abc_seekbar_track_material = 2131230790;
  public static final int abc_spinner_mtrl_am_alpha = 2131230791;
  public static final int abc_spinner_textfield_background_material = 2131230792;
  public static final int abc_switch_thumb_material = 2131230793;
  public static final int abc_switch_track_mtrl_alpha = 2131230794;
  public static final int abc_tab_indicator_material = 2131230795;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
  public static final int abc_text_cursor_material = 2131230797;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  public static final int abc_textfield_search_material = 2131230808;
  public static final int abc_vector_test = 2131230809;
  /**
   * These four names form two pairs that differ only in their last letter, and within each pair
   * the second id is the first plus one (2131230810 and 2131230811, 2131230812 and 2131230813).
   * That offset holds in this listing, but nothing in the class enforces it, so code should name
   * each field rather than derive one id from its twin.
   */
  public static final int alarm_handle_choice_n = 2131230810;
  public static final int alarm_handle_choice_p = 2131230811;
  public static final int alarm_handle_n = 2131230812;
  public static final int alarm_handle_p = 2131230813;
  /**
   * The step from alarm_handle_p (2131230813) to avd_hide_password (2131230820) is 7, so the six
   * ints 2131230814 to 2131230819 belong to no field here. Code must not assume that id + 1 is
   * always another drawable in this class.
   */
  public static final int avd_hide_password = 2131230820;
  public static final int avd_show_password = 2131230821;
  public static final int bg_key_corner_grey = 2131230826;
  public static final int bg_keybord_btn = 2131230827;
  public static final int bg_search_edit = 2131230828;
  public static final int bs_ic_clear = 2131230829;
  public static final int bs_ic_clear_light = 2131230830;
  public static final int bs_ic_more = 2131230831;
  public static final int bs_ic_more_light = 2131230832;
  public static final int bs_list_dark_selector = 2131230833;
  public static final int bs_list_selector = 2131230834;
  public static final int btn_close = 2131230835;
  public static final int btn_common_primary_bg = 2131230836;
  public static final int btn_common_sub_bg = 2131230837;
  public static final int btn_delete = 2131230838;
  public static final int btn_normal_bg = 2131230839;
  public static final int btn_normal_ellipse_bg = 2131230840;
  public static final int btn_primary_bg = 2131230841;
  public static final int btn_primary_ellipse_bg = 2131230842;
  public static final int btn_tag_bg_selector = 2131230843;
  /**
   * Another gap: btn_tag_bg_selector is 2131230843 and this field is 2131230862, 19 apart, so 18
   * values in between are undeclared.
   */
  public static final int calandar_view_border_top_bottom = 2131230862;
  /**
   * Whatever its name suggests, this constant is declared among the drawable ids, and its value
   * lies in the same range as the others. It should go where a drawable resource id is expected,
   * like the other names here that mention text or colour.
   */
  public static final int calandar_view_bottom_bar_text_color = 2131230863;
  public static final int calandar_view_ic_chevron_left_gray = 2131230864;
  public static final int calandar_view_ic_chevron_right_gray = 2131230865;
  public static final int calandar_view_ic_close_gray = 2131230866;
  public static final int calandar_view_ic_done_gray = 2131230867;
  public static final int calandar_view_ic_highlight_off_white_24dp = 2131230868;
  public static final int calendar_dialog_item_bg_select_shape_normal = 2131230869;
  public static final int calendar_dialog_item_bg_select_shape_today = 2131230870;
  public static final int calendar_dialog_item_bg_select_shape_weekend = 2131230871;
  public static final int calendar_dialog_item_bg_selector_normal = 2131230872;
  public static final int calendar_dialog_item_bg_selector_today = 2131230873;
  public static final int calendar_dialog_item_bg_selector_weekend = 2131230874;
  public static final int calendar_dialog_left_selector = 2131230875;
  public static final int calendar_dialog_right_selector = 2131230876;
  public static final int calendar_dialog_week_bg_shape = 2131230877;
  public static final int chat_load_error = 2131230882;
  public static final int chat_load_placeholder = 2131230883;
  public static final int common_back_gray_selector = 2131230884;
  public static final int common_back_white_selector = 2131230885;
  public static final int common_blue_ring_selector = 2131230886;
  public static final int common_body_button_n = 2131230887;
  public static final int common_btn_back = 2131230888;
  /**
   * The value jumps by 22 from common_btn_back (2131230888) to 2131230910, so the numbering is not
   * tied to the position of a name within a prefix group.
   */
  public static final int common_home_tab_textcolor = 2131230910;
  public static final int common_loading_circle = 2131230911;
  public static final int common_progress_loading = 2131230912;
  public static final int common_progress_loading_white = 2131230913;
  public static final int common_progress_small_white = 2131230914;
  public static final int common_rate_background = 2131230915;
  public static final int common_rate_progress = 2131230916;
  public static final int common_request_loading_background = 2131230917;
  public static final int common_search_view_bg = 2131230918;
  public static final int common_select_dialog_item_bg = 2131230919;
  public static final int common_selector_text_status_color = 2131230920;
  public static final int common_switch_thumb = 2131230921;
  public static final int common_switch_track = 2131230922;
  public static final int common_view_alertdialog_notitle_background = 2131230924;
  public static final int customactivityoncrash_error_image = 2131230925;
  public static final int default_ptr_flip = 2131230927;
  public static final int default_ptr_rotate = 2131230928;
  public static final int defult_icon = 2131230929;
  public static final int design_bottom_navigation_item_background = 2131230930;
  public static final int design_fab_background = 2131230931;
  public static final int design_ic_visibility = 2131230932;
  public static final int design_ic_visibility_off = 2131230933;
  public static final int design_password_eye = 2131230934;
  public static final int design_snackbar_background = 2131230935;
  /**
   * A one-word name such as hide or show can be shadowed by a local variable or parameter of the
   * same name if the field is statically imported. Qualifying it with the class name keeps the
   * reference unambiguous.
   */
  public static final int hide = 2131230940;
  public static final int home_tab_alarm_normal = 2131230942;
  public static final int home_tab_alarm_press = 2131230943;
  public static final int home_tab_alarm_selecor = 2131230944;
  public static final int ic_launcher = 2131230953;
  public static final int ic_mtrl_chip_checked_black = 2131230954;
  public static final int ic_mtrl_chip_checked_circle = 2131230955;
  public static final int ic_mtrl_chip_close_circle = 2131230956;
  public static final int ic_triangle_green = 2131230957;
  public static final int ic_triangle_white = 2131230958;
  /**
   * Many icon_alarm_ names have a _cover twin. Often the twin is exactly one higher, as with
   * icon_alarm_access_channel (2131230964) and its _cover (2131230965). But icon_alarm_access is
   * 2131230961 while icon_alarm_access_cover is 2131230966, five apart, because three other names
   * sort between them. Map each base name to its twin explicitly instead of adding one.
   */
  public static final int icon_alarm_access = 2131230961;
  public static final int icon_alarm_access_anomaly = 2131230962;
  public static final int icon_alarm_access_anomaly_cover = 2131230963;
  public static final int icon_alarm_access_channel = 2131230964;
  public static final int icon_alarm_access_channel_cover = 2131230965;
  public static final int icon_alarm_access_cover = 2131230966;
  public static final int icon_alarm_access_device = 2131230967;
  public static final int icon_alarm_access_device_cover = 2131230968;
  public static final int icon_alarm_access_in_out = 2131230969;
  public static final int icon_alarm_alarm_host = 2131230970;
  public static final int icon_alarm_alarm_host_cover = 2131230971;
  public static final int icon_alarm_audio_detection = 2131230972;
  public static final int icon_alarm_audio_detection_cover = 2131230973;
  public static final int icon_alarm_blacklist = 2131230974;
  public static final int icon_alarm_blacklist_cover = 2131230975;
  public static final int icon_alarm_device_alarm = 2131230976;
  public static final int icon_alarm_device_alarm_cover = 2131230977;
  /**
   * The values skip from 2131230977 to 2131230981 here, leaving three undeclared ints, although
   * both neighbours belong to the same icon_alarm_ group. A loop over a prefix group's ids by
   * counting up would therefore hit values that are not fields.
   */
  public static final int icon_alarm_evs_nvr_device = 2131230981;
  public static final int icon_alarm_evs_nvr_device_cover = 2131230982;
  public static final int icon_alarm_face_recognition = 2131230983;
  public static final int icon_alarm_face_recognition_cover = 2131230984;
  /**
   * icon_alarm_female (2131230985) and icon_alarm_male (2131230990) are not adjacent, since the
   * input_channel and intelligent_channel names sort between them. They are separate constants
   * with no numeric link.
   */
  public static final int icon_alarm_female = 2131230985;
  public static final int icon_alarm_input_channel = 2131230986;
  public static final int icon_alarm_input_channel_cover = 2131230987;
  public static final int icon_alarm_intelligent_channel = 2131230988;
  public static final int icon_alarm_intelligent_channel_cover = 2131230989;
  public static final int icon_alarm_male = 2131230990;
  public static final int icon_alarm_mcs = 2131230991;
  public static final int icon_alarm_mcs_cover = 2131230992;
  public static final int icon_alarm_moving_ring = 2131230993;
  public static final int icon_alarm_moving_ring_cover = 2131230994;
  /**
   * The step from icon_alarm_moving_ring_cover (2131230994) to 2131230996 skips one value, and
   * icon_alarm_sign has no _cover twin in this class.
   */
  public static final int icon_alarm_sign = 2131230996;
  public static final int icon_alarm_system = 2131230997;
  public static final int icon_alarm_system_cover = 2131230998;
  public static final int icon_alarm_thermal_imaging = 2131230999;
  public static final int icon_alarm_thermal_imaging_cover = 2131231000;
  public static final int icon_alarm_traffic_violations = 2131231001;
  public static final int icon_alarm_traffic_violations_cover = 2131231002;
  public static final int icon_alarm_type_traffic = 2131231003;
  public static final int icon_alarm_type_traffic_cover = 2131231004;
  public static final int icon_alarm_urgent_help = 2131231005;
  public static final int icon_alarm_urgent_help_cover = 2131231006;
  public static final int icon_alarm_user_check = 2131231007;
  public static final int icon_alarm_vehicle = 2131231008;
  public static final int icon_alarm_vehicle_cover = 2131231009;
  public static final int icon_alarm_visitor = 2131231010;
  public static final int icon_alarm_visitor_cover = 2131231011;
  public static final int icon_arrow_right = 2131231014;
  public static final int icon_comm_empty = 2131231023;
  public static final int icon_common_back = 2131231024;
  public static final int icon_common_right_arrow = 2131231025;
  public static final int icon_common_rule = 2131231026;
  public static final int icon_default_loading = 2131231036;
  public static final int icon_default_loading_white = 2131231037;
  public static final int icon_default_photo_bg = 2131231038;
  public static final int icon_default_user = 2131231039;
  public static final int icon_download_n = 2131231042;
  public static final int icon_download_p = 2131231043;
  /**
   * The value jumps by 33 from icon_download_p (2131231043) to 2131231076, the widest gap so far.
   * Any range check such as id >= first && id <= last would accept many ints that match no field.
   */
  public static final int icon_handle_info_sign_h = 2131231076;
  public static final int icon_handle_info_sign_n = 2131231077;
  public static final int icon_message_search_h = 2131231110;
  public static final int icon_message_search_n = 2131231111;
  public static final int icon_message_subscribe_h = 2131231112;
  public static final int icon_message_subscribe_n = 2131231113;
  public static final int icon_message_task = 2131231114;
  public static final int icon_message_tip_point = 2131231115;
  public static final int icon_more_handle_info = 2131231116;
  public static final int icon_new_message_up = 2131231117;
  public static final int icon_switch_off = 2131231138;
  public static final int icon_switch_on = 2131231139;
  public static final int icon_video_channel = 2131231142;
  public static final int icon_video_channel_cover = 2131231143;
  public static final int icon_video_intercom = 2131231144;
  public static final int icon_video_intercom_cover = 2131231145;
  public static final int indicator_arrow = 2131231146;
  public static final int indicator_bg_bottom = 2131231147;
  public static final int indicator_bg_top = 2131231148;
  /**
   * keyboard_item_number_bg_n through keyboard_item_selector_number_special_bg hold ten
   * consecutive values, 2131231149 to 2131231158. As elsewhere, this adjacency is only a property
   * of the listing.
   */
  public static final int keyboard_item_number_bg_n = 2131231149;
  public static final int keyboard_item_number_bg_p = 2131231150;
  public static final int keyboard_item_number_special_bg_n = 2131231151;
  public static final int keyboard_item_number_special_bg_p = 2131231152;
  public static final int keyboard_item_selector_alphabet_bg = 2131231153;
  public static final int keyboard_item_selector_alphabet_change_number_bg = 2131231154;
  public static final int keyboard_item_selector_alphabet_delete_bg = 2131231155;
  public static final int keyboard_item_selector_number_bg = 2131231156;
  public static final int keyboard_item_selector_number_delete_bg = 2131231157;
  public static final int keyboard_item_selector_number_special_bg = 2131231158;
  public static final int login_edittext_close_icon_gray = 2131231173;
  public static final int login_icon_agree_foc = 2131231174;
  public static final int login_icon_agree_nor = 2131231175;
  public static final int map_body_poptime_bg = 2131231178;
  public static final int map_body_timeline_bg = 2131231179;
  /**
   * The step from map_body_timeline_bg (2131231179) to 2131231223 is 44, again leaving undeclared
   * ints between two fields.
   */
  public static final int map_softkey_button_h = 2131231223;
  public static final int media_play_seek_btn = 2131231226;
  public static final int media_play_seekbar = 2131231227;
  public static final int message_img_default = 2131231234;
  public static final int mtrl_snackbar_background = 2131231241;
  public static final int mtrl_tabs_default_indicator = 2131231242;
  public static final int navigation_empty_icon = 2131231246;
  /**
   * From notification_action_background through notify_panel_notification_icon_bg the twelve
   * values run without a gap, 2131231247 to 2131231258.
   */
  public static final int notification_action_background = 2131231247;
  public static final int notification_bg = 2131231248;
  public static final int notification_bg_low = 2131231249;
  public static final int notification_bg_low_normal = 2131231250;
  public static final int notification_bg_low_pressed = 2131231251;
  public static final int notification_bg_normal = 2131231252;
  public static final int notification_bg_normal_pressed = 2131231253;
  public static final int notification_icon_background = 2131231254;
  public static final int notification_template_icon_bg = 2131231255;
  public static final int notification_template_icon_low_bg = 2131231256;
  public static final int notification_tile_bg = 2131231257;
  public static final int notify_panel_notification_icon_bg = 2131231258;
  public static final int pager_dialog_white_radius = 2131231265;
  /**
   * The step from pager_dialog_white_radius (2131231265) to 2131231575 is 310, the largest gap
   * between neighbouring fields in the class. It is the main reason the ids cannot serve as a
   * compact array index.
   */
  public static final int progress_bar_bg = 2131231575;
  public static final int progress_bar_btn_normal = 2131231576;
  public static final int progress_bar_btn_press = 2131231577;
  public static final int progress_bar_fg = 2131231578;
  public static final int search_cursor_drawable = 2131231579;
  public static final int selected_bg = 2131231588;
  public static final int selecter_photo_viewpager_point = 2131231589;
  public static final int selector_cancelview_btn = 2131231599;
  /**
   * selector_common_check_status and selector_common_check_status_solid differ only by a suffix
   * and hold 2131231608 and 2131231609. The later selector_ names skip values irregularly
   * (2131231611 to 2131231615, then to 2131231635).
   */
  public static final int selector_common_check_status = 2131231608;
  public static final int selector_common_check_status_solid = 2131231609;
  public static final int selector_common_switch = 2131231610;
  public static final int selector_common_title_org = 2131231611;
  public static final int selector_face_alarm_sex_icon = 2131231615;
  public static final int selector_handle_info_sign = 2131231635;
  public static final int selector_item_arrow = 2131231640;
  public static final int selector_message_search_icon = 2131231643;
  public static final int selector_message_subscribe_icon = 2131231644;
  public static final int selector_pickerview_btn = 2131231652;
  public static final int selector_save_icon = 2131231656;
  public static final int selector_tab_text_color = 2131231659;
  public static final int selector_update_check_bg = 2131231661;
  public static final int selector_user_check = 2131231662;
  public static final int shap_gradient_voice_bg = 2131231681;
  /**
   * The shape_alarm_ names from shape_alarm_face_lib_bg to shape_alarm_type_bg hold twelve
   * consecutive ids, 2131231685 to 2131231696. The three shape_alarm_level_bg_ variants sit next
   * to each other only because their suffixes sort together.
   */
  public static final int shape_alarm_face_lib_bg = 2131231685;
  public static final int shape_alarm_handle_info_bg = 2131231686;
  public static final int shape_alarm_handle_remark_bg = 2131231687;
  public static final int shape_alarm_item_bg = 2131231688;
  public static final int shape_alarm_level_bg_high = 2131231689;
  public static final int shape_alarm_level_bg_low = 2131231690;
  public static final int shape_alarm_level_bg_medium = 2131231691;
  public static final int shape_alarm_new_tip_bg = 2131231692;
  public static final int shape_alarm_new_tipbar_bg = 2131231693;
  public static final int shape_alarm_time_check_bg_h = 2131231694;
  public static final int shape_alarm_time_check_bg_n = 2131231695;
  public static final int shape_alarm_type_bg = 2131231696;
  /**
   * The step from shape_alarm_type_bg (2131231696) to 2131231707 is 11, so ten values are
   * undeclared before the shape_common_ names start.
   */
  public static final int shape_common_alarm_type_bg = 2131231707;
  public static final int shape_common_bottom_dialog_bg = 2131231708;
  public static final int shape_common_bottom_title_bg = 2131231709;
  public static final int shape_common_card_bg = 2131231710;
  public static final int shape_common_clear_bg = 2131231711;
  public static final int shape_common_clear_bg_for_pad = 2131231712;
  public static final int shape_common_clear_bg_for_pad_grouptree = 2131231713;
  public static final int shape_common_new_point = 2131231714;
  public static final int shape_default_tab_select_bg = 2131231715;
  public static final int shape_dialog_common = 2131231716;
  public static final int shape_dialog_edit = 2131231718;
  public static final int shape_edit_dark_bg = 2131231719;
  public static final int shape_edit_frame_bg = 2131231720;
  public static final int shape_file_dash_line = 2131231724;
  public static final int shape_hor_popwindow_half_bg = 2131231733;
  public static final int shape_hor_popwindow_whole_bg = 2131231734;
  public static final int shape_item_lable_bg = 2131231738;
  public static final int shape_item_rule_bg = 2131231739;
  public static final int shape_rec_background = 2131231750;
  public static final int shape_rule_count_bg = 2131231753;
  public static final int shape_search_history_bg = 2131231755;
  public static final int shape_update_btn_cancel_bg = 2131231761;
  public static final int shape_update_btn_sure_bg = 2131231762;
  public static final int shape_ver_popwindow_half_bg = 2131231767;
  public static final int shape_ver_popwindow_whole_bg = 2131231768;
  public static final int shape_vertical_shade_line = 2131231769;
  /**
   * Alphabetical order governs placement even across prefixes: shape_viewpager_point_selecter
   * (2131231782) sits just before shape_white_bg (2131231783) and show (2131231784).
   */
  public static final int shape_viewpager_point_selecter = 2131231782;
  public static final int shape_white_bg = 2131231783;
  public static final int show = 2131231784;
  public static final int tab_bg = 2131231800;
  public static final int tab_selected_bg = 2131231801;
  public static final int tip_icon_error = 2131231802;
  public static final int tip_icon_ok = 2131231803;
  public static final int title_back = 2131231804;
  public static final int toast_shape_corner = 2131231805;
  public static final int tooltip_frame_dark = 2131231808;
  public static final int tooltip_frame_light = 2131231809;
  /**
   * This is the highest value, 2131231810, still below Integer.MAX_VALUE (2147483647) by 16251837.
   * Every id here is positive and needs a full int: storing one in a short or char truncates it.
   * Keep ids in int fields and parameters.
   */
  public static final int uiframe_pop_bg = 2131231810;

  /**
   * Making the constructor private stops callers outside the class from creating instances. Since
   * it has no body and there are no instance fields, an instance would carry nothing the static
   * fields do not already offer.
   */
  private R$drawable() {}
}
