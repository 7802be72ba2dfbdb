/*
 * Holds integer identifiers for drawable resources as named constants in a class that cannot be
 * instantiated, so callers use it only as a namespace. Each value follows the standard Android
 * resource ID layout: a package byte of 0x7f, a type byte of 0x08 and a 16-bit entry index, which
 * is why every constant starts with 0x7f08. Callers read a field by name and pass the number to
 * Android resource APIs such as Resources.getDrawable or ImageView.setImageResource, which resolve
 * it to a drawable at run time. No method here computes, checks or changes anything, and no state
 * is shared beyond these fixed values.
 */
package com.android.dahua.dhplaymodule;

/**
 * Declares 583 constants. Values rise strictly from the first field (0x7f080006) to the last
 * (0x7f080442), so no two fields share an ID and declaration order matches numeric order. Because
 * every field is a compile-time constant, javac copies its value into each class that reads it. A
 * class compiled against an older set of values keeps those old numbers until it is recompiled
 * itself. The same constant-ness lets these fields serve as case labels in a switch over a
 * resource ID.
 */
public final class R$drawable {
  /**
   * Worked split of this value: 0x7f080006 has bits 31–24 = 0x7f (package), bits 23–16 = 0x08
   * (type) and bits 15–0 = 0x0006, so it is entry 6 of the drawable type. The same masks, (id >>>
   * 24), ((id >>> 16) & 0xff) and (id & 0xffff), recover the three parts of every field in this
   * class. An entry index can never exceed 0xffff within this layout.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  public static final int abc_btn_borderless_material = 0x7f080008;
  public static final int abc_btn_check_material = 0x7f080009;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
  public static final int abc_btn_colored_material = 0x7f08000c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
  public static final int abc_btn_radio_material = 0x7f08000e;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
  /**
   * The numeric suffixes in these two names (00001 and 00012) have no link to the entry index: the
   * values are 0x7f080011 and 0x7f080012, one apart. Code must not try to derive an ID from digits
   * in a field name.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
  public static final int abc_cab_background_internal_bg = 0x7f080013;
  public static final int abc_cab_background_top_material = 0x7f080014;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
  public static final int abc_control_background_material = 0x7f080016;
  public static final int abc_dialog_material_background = 0x7f080017;
  public static final int abc_edit_text_material = 0x7f080018;
  public static final int abc_ic_ab_back_material = 0x7f080019;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
  public static final int abc_ic_clear_material = 0x7f08001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
  public static final int abc_ic_go_search_api_material = 0x7f08001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_menu_overflow_material = 0x7f080020;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_search_api_material = 0x7f080024;
  public static final int abc_ic_star_black_16dp = 0x7f080025;
  public static final int abc_ic_star_black_36dp = 0x7f080026;
  public static final int abc_ic_star_black_48dp = 0x7f080027;
  public static final int abc_ic_star_half_black_16dp = 0x7f080028;
  public static final int abc_ic_star_half_black_36dp = 0x7f080029;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
  public static final int abc_ic_voice_search_api_material = 0x7f08002b;
  public static final int abc_item_background_holo_dark = 0x7f08002c;
  public static final int abc_item_background_holo_light = 0x7f08002d;
  public static final int abc_list_divider_material = 0x7f08002e;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
  public static final int abc_list_focused_holo = 0x7f080030;
  public static final int abc_list_longpressed_holo = 0x7f080031;
  public static final int abc_list_pressed_holo_dark = 0x7f080032;
  public static final int abc_list_pressed_holo_light = 0x7f080033;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
  public static final int abc_list_selector_holo_dark = 0x7f080038;
  public static final int abc_list_selector_holo_light = 0x7f080039;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
  public static final int abc_ratingbar_indicator_material = 0x7f08003c;
  public static final int abc_ratingbar_material = 0x7f08003d;
  public static final int abc_ratingbar_small_material = 0x7f08003e;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
  public static final int abc_seekbar_thumb_material = 0x7f080044;
  public static final int abc_seekbar_tick_mark_material = 0x7f080045;
  public static final int abc_seekbar_track_material = 0x7f080046;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
  public static final int abc_spinner_textfield_background_material = 0x7f080048;
  public static final int abc_switch_thumb_material = 0x7f080049;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  public static final int abc_tab_indicator_material = 0x7f08004b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  public static final int abc_text_cursor_material = 0x7f08004d;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_search_material = 0x7f080058;
  public static final int abc_vector_test = 0x7f080059;
  /**
   * These four alarm_handle entries take the consecutive values 0x7f08005a through 0x7f08005d. The
   * run stops after them, as the next field shows.
   */
  public static final int alarm_handle_choice_n = 0x7f08005a;
  public static final int alarm_handle_choice_p = 0x7f08005b;
  public static final int alarm_handle_n = 0x7f08005c;
  public static final int alarm_handle_p = 0x7f08005d;
  /**
   * The value jumps here from 0x7f08005d to 0x7f080064, a step of 7 rather than 1. The IDs in this
   * class are not dense, so adding an offset to one constant does not reliably give another.
   * Always refer to the named field instead.
   */
  public static final int avd_hide_password = 0x7f080064;
  public static final int avd_show_password = 0x7f080065;
  /**
   * bg_key_corner_grey is 0x7f08006a, which is 6 above avd_show_password (0x7f080065) even though
   * the two fields sit next to each other. Neighbours in the source are not guaranteed to be
   * neighbours in value.
   */
  public static final int bg_key_corner_grey = 0x7f08006a;
  public static final int bg_keybord_btn = 0x7f08006b;
  public static final int bg_search_edit = 0x7f08006c;
  public static final int bs_ic_clear = 0x7f08006d;
  public static final int bs_ic_clear_light = 0x7f08006e;
  public static final int bs_ic_more = 0x7f08006f;
  public static final int bs_ic_more_light = 0x7f080070;
  public static final int bs_list_dark_selector = 0x7f080071;
  public static final int bs_list_selector = 0x7f080072;
  /**
   * From bs_ic_clear (0x7f08006d) through btn_tag_bg_selector (0x7f08007b) the values run without
   * a break: 15 fields spanning 0x6d to 0x7b inclusive.
   */
  public static final int btn_close = 0x7f080073;
  public static final int btn_common_primary_bg = 0x7f080074;
  public static final int btn_common_sub_bg = 0x7f080075;
  public static final int btn_delete = 0x7f080076;
  public static final int btn_normal_bg = 0x7f080077;
  public static final int btn_normal_ellipse_bg = 0x7f080078;
  public static final int btn_primary_bg = 0x7f080079;
  public static final int btn_primary_ellipse_bg = 0x7f08007a;
  public static final int btn_tag_bg_selector = 0x7f08007b;
  /**
   * After btn_tag_bg_selector (0x7f08007b) the next value is 0x7f08008e, a jump of 19 entries.
   */
  public static final int calandar_view_border_top_bottom = 0x7f08008e;
  public static final int calandar_view_bottom_bar_text_color = 0x7f08008f;
  public static final int calandar_view_ic_chevron_left_gray = 0x7f080090;
  public static final int calandar_view_ic_chevron_right_gray = 0x7f080091;
  public static final int calandar_view_ic_close_gray = 0x7f080092;
  public static final int calandar_view_ic_done_gray = 0x7f080093;
  public static final int calandar_view_ic_highlight_off_white_24dp = 0x7f080094;
  public static final int calendar_dialog_item_bg_select_shape_normal = 0x7f080095;
  public static final int calendar_dialog_item_bg_select_shape_today = 0x7f080096;
  public static final int calendar_dialog_item_bg_select_shape_weekend = 0x7f080097;
  public static final int calendar_dialog_item_bg_selector_normal = 0x7f080098;
  public static final int calendar_dialog_item_bg_selector_today = 0x7f080099;
  public static final int calendar_dialog_item_bg_selector_weekend = 0x7f08009a;
  /**
   * The two calendar_dialog selector entries here are adjacent, at 0x7f08009b and 0x7f08009c. The
   * four calendar_*_type_bg fields below continue the run without a break to 0x7f0800a1.
   */
  public static final int calendar_dialog_left_selector = 0x7f08009b;
  public static final int calendar_dialog_right_selector = 0x7f08009c;
  public static final int calendar_dialog_week_bg_shape = 0x7f08009d;
  public static final int calendar_select_left_type_bg = 0x7f08009e;
  public static final int calendar_select_right_type_bg = 0x7f08009f;
  public static final int calendar_unselect_left_type_bg = 0x7f0800a0;
  public static final int calendar_unselect_right_type_bg = 0x7f0800a1;
  public static final int chat_load_error = 0x7f0800a2;
  public static final int chat_load_placeholder = 0x7f0800a3;
  public static final int common_back_gray_selector = 0x7f0800a4;
  public static final int common_back_white_selector = 0x7f0800a5;
  public static final int common_blue_ring_selector = 0x7f0800a6;
  public static final int common_body_button_n = 0x7f0800a7;
  public static final int common_btn_back = 0x7f0800a8;
  public static final int common_channel_icon_normal = 0x7f0800a9;
  public static final int common_channel_icon_ptz = 0x7f0800aa;
  /**
   * The value jumps from 0x7f0800aa to 0x7f0800be, a gap of 20 entries, before
   * common_home_tab_textcolor. The block of common_* names is therefore split into two numeric
   * runs.
   */
  public static final int common_home_tab_textcolor = 0x7f0800be;
  public static final int common_loading_circle = 0x7f0800bf;
  public static final int common_progress_loading = 0x7f0800c0;
  public static final int common_progress_loading_white = 0x7f0800c1;
  public static final int common_progress_small_white = 0x7f0800c2;
  public static final int common_rate_background = 0x7f0800c3;
  public static final int common_rate_progress = 0x7f0800c4;
  public static final int common_request_loading_background = 0x7f0800c5;
  public static final int common_search_view_bg = 0x7f0800c6;
  public static final int common_select_dialog_item_bg = 0x7f0800c7;
  public static final int common_selector_text_status_color = 0x7f0800c8;
  public static final int common_switch_thumb = 0x7f0800c9;
  public static final int common_switch_track = 0x7f0800ca;
  public static final int common_translation_bg = 0x7f0800cb;
  public static final int common_view_alertdialog_notitle_background = 0x7f0800cc;
  /**
   * customactivityoncrash_error_image is 0x7f0800cd and the next field is 0x7f0800cf, so even
   * within an alphabetical stretch the step can be 2.
   */
  public static final int customactivityoncrash_error_image = 0x7f0800cd;
  public static final int default_ptr_flip = 0x7f0800cf;
  public static final int default_ptr_rotate = 0x7f0800d0;
  public static final int defult_icon = 0x7f0800d1;
  /**
   * The six design_* entries are consecutive, from 0x7f0800d2 to 0x7f0800d7. The next field, hide,
   * is 0x7f0800dc, 5 further on.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800d2;
  public static final int design_fab_background = 0x7f0800d3;
  public static final int design_ic_visibility = 0x7f0800d4;
  public static final int design_ic_visibility_off = 0x7f0800d5;
  public static final int design_password_eye = 0x7f0800d6;
  public static final int design_snackbar_background = 0x7f0800d7;
  public static final int hide = 0x7f0800dc;
  /**
   * ic_launcher is 0x7f0800e9, 13 entries after hide at 0x7f0800dc. The ic_mtrl_* and
   * ic_triangle_* fields follow it contiguously up to 0x7f0800ee.
   */
  public static final int ic_launcher = 0x7f0800e9;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800ea;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800eb;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800ec;
  public static final int ic_triangle_green = 0x7f0800ed;
  public static final int ic_triangle_white = 0x7f0800ee;
  /**
   * The largest gap in the first part of the class falls here: 0x7f0800ee to 0x7f080126 is a step
   * of 0x38, which is 56 entries. The icon_* fields that follow are themselves split by further
   * jumps, for example 0x7f080126 to 0x7f08012f.
   */
  public static final int icon_arrow_right = 0x7f080126;
  public static final int icon_comm_empty = 0x7f08012f;
  public static final int icon_common_back = 0x7f080130;
  public static final int icon_common_right_arrow = 0x7f080131;
  public static final int icon_common_rule = 0x7f080132;
  public static final int icon_default_loading = 0x7f08013c;
  public static final int icon_default_loading_white = 0x7f08013d;
  public static final int icon_default_photo_bg = 0x7f08013e;
  public static final int icon_download_n = 0x7f080142;
  public static final int icon_download_p = 0x7f080143;
  /**
   * The value jumps from 0x7f080143 to 0x7f08018b here, a step of 72 entries. Then it jumps again
   * from 0x7f08018b to 0x7f0801a2 at icon_switch_off.
   */
  public static final int icon_message_tip_point = 0x7f08018b;
  public static final int icon_switch_off = 0x7f0801a2;
  public static final int icon_switch_on = 0x7f0801a3;
  public static final int indicator_arrow = 0x7f0801aa;
  public static final int indicator_bg_bottom = 0x7f0801ab;
  public static final int indicator_bg_top = 0x7f0801ac;
  /**
   * The keyboard_item_* fields occupy an unbroken run from 0x7f0801ad to 0x7f0801b6, 10 entries,
   * in the order their names sort.
   */
  public static final int keyboard_item_number_bg_n = 0x7f0801ad;
  public static final int keyboard_item_number_bg_p = 0x7f0801ae;
  public static final int keyboard_item_number_special_bg_n = 0x7f0801af;
  public static final int keyboard_item_number_special_bg_p = 0x7f0801b0;
  public static final int keyboard_item_selector_alphabet_bg = 0x7f0801b1;
  public static final int keyboard_item_selector_alphabet_change_number_bg = 0x7f0801b2;
  public static final int keyboard_item_selector_alphabet_delete_bg = 0x7f0801b3;
  public static final int keyboard_item_selector_number_bg = 0x7f0801b4;
  public static final int keyboard_item_selector_number_delete_bg = 0x7f0801b5;
  public static final int keyboard_item_selector_number_special_bg = 0x7f0801b6;
  /**
   * The seven local_multiple_* fields take 0x7f0801bd through 0x7f0801c3 (0x1c3 − 0x1bd + 1 = 7).
   * Their order follows name sorting, so 1_2x comes before 1x. The lowest value therefore does not
   * belong to the 1x entry.
   */
  public static final int local_multiple_1_2x_ver_selector = 0x7f0801bd;
  public static final int local_multiple_1_4x_ver_selector = 0x7f0801be;
  public static final int local_multiple_1_8x_ver_selector = 0x7f0801bf;
  public static final int local_multiple_1x_ver_selector = 0x7f0801c0;
  public static final int local_multiple_2x_ver_selector = 0x7f0801c1;
  public static final int local_multiple_4x_ver_selector = 0x7f0801c2;
  public static final int local_multiple_8x_ver_selector = 0x7f0801c3;
  public static final int login_edittext_close_icon_gray = 0x7f0801c5;
  public static final int login_icon_agree_foc = 0x7f0801c6;
  public static final int login_icon_agree_nor = 0x7f0801c7;
  public static final int main_tab_textcolor = 0x7f0801c9;
  public static final int map_body_poptime_bg = 0x7f0801ca;
  public static final int map_body_timeline_bg = 0x7f0801cb;
  /**
   * The value jumps from 0x7f0801cb to 0x7f0801f7 here, a step of 0x2c, which is 44 entries.
   */
  public static final int map_softkey_button_h = 0x7f0801f7;
  public static final int media_play_seek_btn = 0x7f0801fa;
  public static final int media_play_seekbar = 0x7f0801fb;
  /**
   * message_img_default is 0x7f080202, 7 above media_play_seekbar (0x7f0801fb).
   * mtrl_snackbar_background then follows at 0x7f080209, another step of 7.
   */
  public static final int message_img_default = 0x7f080202;
  public static final int mtrl_snackbar_background = 0x7f080209;
  public static final int mtrl_tabs_default_indicator = 0x7f08020a;
  public static final int navigation_empty_icon = 0x7f08020e;
  /**
   * The notification_* and notify_* fields form a contiguous run from 0x7f08020f to 0x7f08021a, 12
   * entries.
   */
  public static final int notification_action_background = 0x7f08020f;
  public static final int notification_bg = 0x7f080210;
  public static final int notification_bg_low = 0x7f080211;
  public static final int notification_bg_low_normal = 0x7f080212;
  public static final int notification_bg_low_pressed = 0x7f080213;
  public static final int notification_bg_normal = 0x7f080214;
  public static final int notification_bg_normal_pressed = 0x7f080215;
  public static final int notification_icon_background = 0x7f080216;
  public static final int notification_template_icon_bg = 0x7f080217;
  public static final int notification_template_icon_low_bg = 0x7f080218;
  public static final int notification_tile_bg = 0x7f080219;
  public static final int notify_panel_notification_icon_bg = 0x7f08021a;
  /**
   * pager_dialog_white_radius is 0x7f080221, and the next field jumps to 0x7f080229, 8 further on.
   */
  public static final int pager_dialog_white_radius = 0x7f080221;
  /**
   * From this field through search_cursor_drawable the values run without a single gap, from
   * 0x7f080229 to 0x7f08035b. That is 0x35b − 0x229 + 1 = 307 constants, exactly one per field in
   * that stretch. Even so, the contiguity comes only from the values written here; nothing in the
   * class enforces it.
   */
  public static final int play_back_back_interval_hor_selector = 0x7f080229;
  public static final int play_back_back_interval_ver_selector = 0x7f08022a;
  public static final int play_back_backplay_hor_selector = 0x7f08022b;
  public static final int play_back_backplay_ver_selector = 0x7f08022c;
  public static final int play_back_calendar_title_bottom_selector = 0x7f08022d;
  public static final int play_back_capture_full_selector = 0x7f08022e;
  public static final int play_back_capture_hor_selector = 0x7f08022f;
  public static final int play_back_capture_ver_selector = 0x7f080230;
  public static final int play_back_close_ver_selector = 0x7f080231;
  public static final int play_back_front_interval_hor_selector = 0x7f080232;
  public static final int play_back_front_interval_ver_selector = 0x7f080233;
  public static final int play_back_local_seekbar_bg = 0x7f080234;
  public static final int play_back_local_seekbar_thumb = 0x7f080235;
  /**
   * Within the play_back_multiple_* group, each speed name has a hor and a ver field at adjacent
   * values. For example, 1_2x is 0x7f080236 for hor and 0x7f080237 for ver. Because hor sorts
   * before ver, the hor field is always the even-offset one in these pairs only by coincidence of
   * position, not by rule.
   */
  public static final int play_back_multiple_1_2x_hor_selector = 0x7f080236;
  public static final int play_back_multiple_1_2x_ver_selector = 0x7f080237;
  public static final int play_back_multiple_1_4x_hor_selector = 0x7f080238;
  public static final int play_back_multiple_1_4x_ver_selector = 0x7f080239;
  public static final int play_back_multiple_1_8x_hor_selector = 0x7f08023a;
  public static final int play_back_multiple_1_8x_ver_selector = 0x7f08023b;
  public static final int play_back_multiple_1x_hor_selector = 0x7f08023c;
  public static final int play_back_multiple_1x_ver_selector = 0x7f08023d;
  public static final int play_back_multiple_2x_hor_selector = 0x7f08023e;
  public static final int play_back_multiple_2x_ver_selector = 0x7f08023f;
  public static final int play_back_multiple_4x_hor_selector = 0x7f080240;
  public static final int play_back_multiple_4x_ver_selector = 0x7f080241;
  public static final int play_back_multiple_8x_hor_selector = 0x7f080242;
  public static final int play_back_multiple_8x_ver_selector = 0x7f080243;
  /**
   * The play_back_pad_* fields span 0x7f080244 to 0x7f080263, 32 consecutive entries. Names
   * containing full sort ahead of names containing nor, which fixes their relative values.
   */
  public static final int play_back_pad_color_controlbar_fill = 0x7f080244;
  public static final int play_back_pad_device_full_selector = 0x7f080245;
  public static final int play_back_pad_full_back_stop_selector = 0x7f080246;
  public static final int play_back_pad_full_capture_selector = 0x7f080247;
  public static final int play_back_pad_full_close_selector = 0x7f080248;
  public static final int play_back_pad_full_device_selector = 0x7f080249;
  public static final int play_back_pad_full_pause_selector = 0x7f08024a;
  public static final int play_back_pad_full_record_selector = 0x7f08024b;
  public static final int play_back_pad_full_reduce_selector = 0x7f08024c;
  public static final int play_back_pad_full_seek_down_selector = 0x7f08024d;
  public static final int play_back_pad_full_seek_up_selector = 0x7f08024e;
  public static final int play_back_pad_full_sound_selector = 0x7f08024f;
  public static final int play_back_pad_full_speed_quick_selector = 0x7f080250;
  public static final int play_back_pad_full_speed_slow_selector = 0x7f080251;
  public static final int play_back_pad_nor_capture_selector = 0x7f080252;
  public static final int play_back_pad_nor_device_selector = 0x7f080253;
  public static final int play_back_pad_nor_full_selector = 0x7f080254;
  public static final int play_back_pad_nor_pause_selector = 0x7f080255;
  public static final int play_back_pad_nor_record_selector = 0x7f080256;
  public static final int play_back_pad_nor_sound_selector = 0x7f080257;
  public static final int play_back_pad_nor_speed_quick_selector = 0x7f080258;
  public static final int play_back_pad_nor_speed_slow_selector = 0x7f080259;
  public static final int play_back_pad_nor_stop_selector = 0x7f08025a;
  public static final int play_back_pad_reduce_nor_selector = 0x7f08025b;
  public static final int play_back_pad_resume_full_selector = 0x7f08025c;
  public static final int play_back_pad_resume_nor_selector = 0x7f08025d;
  public static final int play_back_pad_start_full_selector = 0x7f08025e;
  public static final int play_back_pad_start_nor_selector = 0x7f08025f;
  public static final int play_back_pad_time_next_hor_selector = 0x7f080260;
  public static final int play_back_pad_time_next_ver_selector = 0x7f080261;
  public static final int play_back_pad_time_pre_hor_selector = 0x7f080262;
  public static final int play_back_pad_time_pre_ver_selector = 0x7f080263;
  public static final int play_back_pauseplay_ver_selector = 0x7f080264;
  public static final int play_back_play_hor_selector = 0x7f080265;
  public static final int play_back_record_device_icon_selector = 0x7f080266;
  public static final int play_back_record_hor_selector = 0x7f080267;
  public static final int play_back_record_platform_icon_selector = 0x7f080268;
  public static final int play_back_record_ver_selector = 0x7f080269;
  public static final int play_back_reduce_hor_selector = 0x7f08026a;
  public static final int play_back_sound_full_selector = 0x7f08026b;
  public static final int play_back_sound_hor_selector = 0x7f08026c;
  public static final int play_back_time_next_ver_selector = 0x7f08026d;
  public static final int play_back_time_pre_ver_selector = 0x7f08026e;
  public static final int play_back_video_share_cancel_selector = 0x7f08026f;
  public static final int play_back_video_share_hor_selector = 0x7f080270;
  public static final int play_back_video_share_ok_selector = 0x7f080271;
  public static final int play_back_video_share_ver_selector = 0x7f080272;
  public static final int play_common_full_ver_selector = 0x7f080273;
  /**
   * play_common_loading sits at 0x7f080274, immediately before its forty numbered siblings.
   * Because its name is a prefix of theirs, it sorts first.
   */
  public static final int play_common_loading = 0x7f080274;
  /**
   * The forty play_common_loading_000NN fields take consecutive values from 0x7f080275. Here the
   * suffix does line up with the offset: frame k has the value 0x7f080275 + k. For example, _00039
   * is 0x275 + 39 = 629 + 39 = 668, which is 0x29c, matching the last frame. Code that loops with
   * this arithmetic is tied to these exact values.
   */
  public static final int play_common_loading_00000 = 0x7f080275;
  public static final int play_common_loading_00001 = 0x7f080276;
  public static final int play_common_loading_00002 = 0x7f080277;
  public static final int play_common_loading_00003 = 0x7f080278;
  public static final int play_common_loading_00004 = 0x7f080279;
  public static final int play_common_loading_00005 = 0x7f08027a;
  public static final int play_common_loading_00006 = 0x7f08027b;
  public static final int play_common_loading_00007 = 0x7f08027c;
  public static final int play_common_loading_00008 = 0x7f08027d;
  public static final int play_common_loading_00009 = 0x7f08027e;
  public static final int play_common_loading_00010 = 0x7f08027f;
  public static final int play_common_loading_00011 = 0x7f080280;
  public static final int play_common_loading_00012 = 0x7f080281;
  public static final int play_common_loading_00013 = 0x7f080282;
  public static final int play_common_loading_00014 = 0x7f080283;
  public static final int play_common_loading_00015 = 0x7f080284;
  public static final int play_common_loading_00016 = 0x7f080285;
  public static final int play_common_loading_00017 = 0x7f080286;
  public static final int play_common_loading_00018 = 0x7f080287;
  public static final int play_common_loading_00019 = 0x7f080288;
  public static final int play_common_loading_00020 = 0x7f080289;
  public static final int play_common_loading_00021 = 0x7f08028a;
  public static final int play_common_loading_00022 = 0x7f08028b;
  public static final int play_common_loading_00023 = 0x7f08028c;
  public static final int play_common_loading_00024 = 0x7f08028d;
  public static final int play_common_loading_00025 = 0x7f08028e;
  public static final int play_common_loading_00026 = 0x7f08028f;
  public static final int play_common_loading_00027 = 0x7f080290;
  public static final int play_common_loading_00028 = 0x7f080291;
  public static final int play_common_loading_00029 = 0x7f080292;
  public static final int play_common_loading_00030 = 0x7f080293;
  public static final int play_common_loading_00031 = 0x7f080294;
  public static final int play_common_loading_00032 = 0x7f080295;
  public static final int play_common_loading_00033 = 0x7f080296;
  public static final int play_common_loading_00034 = 0x7f080297;
  public static final int play_common_loading_00035 = 0x7f080298;
  public static final int play_common_loading_00036 = 0x7f080299;
  public static final int play_common_loading_00037 = 0x7f08029a;
  public static final int play_common_loading_00038 = 0x7f08029b;
  public static final int play_common_loading_00039 = 0x7f08029c;
  /**
   * play_common_pop_back_selector, at 0x7f08029d, continues the run directly after the last
   * loading frame (0x7f08029c).
   */
  public static final int play_common_pop_back_selector = 0x7f08029d;
  public static final int play_common_sound_ver_selector = 0x7f08029e;
  public static final int play_full_screen_play_selector = 0x7f08029f;
  public static final int play_local_delete_selector = 0x7f0802a0;
  public static final int play_local_export_selector = 0x7f0802a1;
  public static final int play_local_horizontal_bg = 0x7f0802a2;
  public static final int play_local_play_selector = 0x7f0802a3;
  /**
   * play_module_close_hor_contro_selectorl (0x7f0802a4) sorts before
   * play_module_close_hor_selector (0x7f0802a5), because character comparison places "contro"
   * ahead of "selector". The field name must be used exactly as spelled here.
   */
  public static final int play_module_close_hor_contro_selectorl = 0x7f0802a4;
  public static final int play_module_close_hor_selector = 0x7f0802a5;
  public static final int play_module_pad_video_add_bg = 0x7f0802a6;
  public static final int play_module_record_icon_backgroud = 0x7f0802a7;
  public static final int play_module_record_time_backgroud = 0x7f0802a8;
  public static final int play_module_refresh_selector = 0x7f0802a9;
  public static final int play_module_talk_time_backgroud = 0x7f0802aa;
  public static final int play_module_talk_time_hor_backgroud = 0x7f0802ab;
  public static final int play_module_talk_time_ver_backgroud = 0x7f0802ac;
  public static final int play_online_capture_hor_selector = 0x7f0802ad;
  public static final int play_online_capture_ver_selector = 0x7f0802ae;
  public static final int play_online_channel_delete = 0x7f0802af;
  public static final int play_online_cloud_hor_selector = 0x7f0802b0;
  public static final int play_online_favorite_hor_selector = 0x7f0802b1;
  public static final int play_online_favorite_ver_selector = 0x7f0802b2;
  /**
   * The fisheye ceil entries pair hor and ver for modes 1 to 8. That gives 16 fields from
   * 0x7f0802b3 to 0x7f0802c2 (0x2c2 − 0x2b3 + 1 = 16). The mode n hor field is 0x7f0802b3 + 2·(n −
   * 1); for mode 8 that is 0x2b3 + 14 = 0x2c1.
   */
  public static final int play_online_fisheye_ceil_mode1_hor_selector = 0x7f0802b3;
  public static final int play_online_fisheye_ceil_mode1_ver_selector = 0x7f0802b4;
  public static final int play_online_fisheye_ceil_mode2_hor_selector = 0x7f0802b5;
  public static final int play_online_fisheye_ceil_mode2_ver_selector = 0x7f0802b6;
  public static final int play_online_fisheye_ceil_mode3_hor_selector = 0x7f0802b7;
  public static final int play_online_fisheye_ceil_mode3_ver_selector = 0x7f0802b8;
  public static final int play_online_fisheye_ceil_mode4_hor_selector = 0x7f0802b9;
  public static final int play_online_fisheye_ceil_mode4_ver_selector = 0x7f0802ba;
  public static final int play_online_fisheye_ceil_mode5_hor_selector = 0x7f0802bb;
  public static final int play_online_fisheye_ceil_mode5_ver_selector = 0x7f0802bc;
  public static final int play_online_fisheye_ceil_mode6_hor_selector = 0x7f0802bd;
  public static final int play_online_fisheye_ceil_mode6_ver_selector = 0x7f0802be;
  public static final int play_online_fisheye_ceil_mode7_hor_selector = 0x7f0802bf;
  public static final int play_online_fisheye_ceil_mode7_ver_selector = 0x7f0802c0;
  public static final int play_online_fisheye_ceil_mode8_hor_selector = 0x7f0802c1;
  public static final int play_online_fisheye_ceil_mode8_ver_selector = 0x7f0802c2;
  /**
   * These two plain fisheye fields (0x7f0802c3, 0x7f0802c4) sit between the ceil and wall mode
   * blocks because "hor" and "ver" sort after "ceil" and before "wall".
   */
  public static final int play_online_fisheye_hor_selector = 0x7f0802c3;
  public static final int play_online_fisheye_ver_selector = 0x7f0802c4;
  /**
   * The fisheye wall entries cover modes 1 to 5 as hor/ver pairs. That is 10 fields from
   * 0x7f0802c5 to 0x7f0802ce.
   */
  public static final int play_online_fisheye_wall_mode1_hor_selector = 0x7f0802c5;
  public static final int play_online_fisheye_wall_mode1_ver_selector = 0x7f0802c6;
  public static final int play_online_fisheye_wall_mode2_hor_selector = 0x7f0802c7;
  public static final int play_online_fisheye_wall_mode2_ver_selector = 0x7f0802c8;
  public static final int play_online_fisheye_wall_mode3_hor_selector = 0x7f0802c9;
  public static final int play_online_fisheye_wall_mode3_ver_selector = 0x7f0802ca;
  public static final int play_online_fisheye_wall_mode4_hor_selector = 0x7f0802cb;
  public static final int play_online_fisheye_wall_mode4_ver_selector = 0x7f0802cc;
  public static final int play_online_fisheye_wall_mode5_hor_selector = 0x7f0802cd;
  public static final int play_online_fisheye_wall_mode5_ver_selector = 0x7f0802ce;
  /**
   * Name sorting puts frame16 ahead of frame1, frame4 and frame9, because '6' comes before '_' in
   * character order. So frame16 has the lowest value here (0x7f0802cf) and frame1 follows at
   * 0x7f0802d0. The numeric order of these IDs does not match the frame counts in the names.
   */
  public static final int play_online_full_frame16_bg = 0x7f0802cf;
  public static final int play_online_full_frame1_bg = 0x7f0802d0;
  public static final int play_online_full_frame4_bg = 0x7f0802d1;
  public static final int play_online_full_frame9_bg = 0x7f0802d2;
  public static final int play_online_full_intercom_channel = 0x7f0802d3;
  public static final int play_online_full_intercom_device = 0x7f0802d4;
  public static final int play_online_full_win_frame16_bg = 0x7f0802d5;
  public static final int play_online_full_win_frame1_bg = 0x7f0802d6;
  public static final int play_online_full_win_frame4_bg = 0x7f0802d7;
  public static final int play_online_full_win_frame9_bg = 0x7f0802d8;
  public static final int play_online_hor_aperture_selector = 0x7f0802d9;
  public static final int play_online_hor_fish_ceil_selector = 0x7f0802da;
  public static final int play_online_hor_fish_floor_selector = 0x7f0802db;
  public static final int play_online_hor_fish_wall_selector = 0x7f0802dc;
  public static final int play_online_hor_focus_selector = 0x7f0802dd;
  public static final int play_online_hor_preset_selector = 0x7f0802de;
  public static final int play_online_hor_sit_position_selector = 0x7f0802df;
  /**
   * Each stream background has an _en and a _zh field at adjacent values, with _en first. For
   * example, assist is 0x7f0802e0 for _en and 0x7f0802e1 for _zh.
   */
  public static final int play_online_hor_stream_assist_bg_en = 0x7f0802e0;
  public static final int play_online_hor_stream_assist_bg_zh = 0x7f0802e1;
  public static final int play_online_hor_stream_main_bg_en = 0x7f0802e2;
  public static final int play_online_hor_stream_main_bg_zh = 0x7f0802e3;
  public static final int play_online_hor_stream_third_bg_en = 0x7f0802e4;
  public static final int play_online_hor_stream_third_bg_zh = 0x7f0802e5;
  public static final int play_online_hor_zoom_selector = 0x7f0802e6;
  public static final int play_online_intercom_channel = 0x7f0802e7;
  public static final int play_online_intercom_device = 0x7f0802e8;
  public static final int play_online_larger_selector = 0x7f0802e9;
  public static final int play_online_more_hor_selector = 0x7f0802ea;
  /**
   * The play_online_pad_full_* fields run from 0x7f0802eb to 0x7f0802fc, 18 entries. Within them,
   * the splite_* names are ordered eight, four, nine, one, sixteen by spelling, not by the number
   * the word names.
   */
  public static final int play_online_pad_full_all_play_selector = 0x7f0802eb;
  public static final int play_online_pad_full_capture_selector = 0x7f0802ec;
  public static final int play_online_pad_full_device_selector = 0x7f0802ed;
  public static final int play_online_pad_full_favorite_selector = 0x7f0802ee;
  public static final int play_online_pad_full_ptz_selector = 0x7f0802ef;
  public static final int play_online_pad_full_record_selector = 0x7f0802f0;
  public static final int play_online_pad_full_reduce_selector = 0x7f0802f1;
  public static final int play_online_pad_full_remove_selector = 0x7f0802f2;
  public static final int play_online_pad_full_sound_selector = 0x7f0802f3;
  public static final int play_online_pad_full_splite_eight_selector = 0x7f0802f4;
  public static final int play_online_pad_full_splite_four_selector = 0x7f0802f5;
  public static final int play_online_pad_full_splite_nine_selector = 0x7f0802f6;
  public static final int play_online_pad_full_splite_one_selector = 0x7f0802f7;
  public static final int play_online_pad_full_splite_sixteen_selector = 0x7f0802f8;
  public static final int play_online_pad_full_stream_assist_selector = 0x7f0802f9;
  public static final int play_online_pad_full_stream_main_selector = 0x7f0802fa;
  public static final int play_online_pad_full_stream_third_selector = 0x7f0802fb;
  public static final int play_online_pad_full_talk_selector = 0x7f0802fc;
  /**
   * The play_online_pad_nor_* fields continue immediately from 0x7f0802fd to 0x7f080308, 12
   * entries. This group has no entries with names matching splite_* or reduce.
   */
  public static final int play_online_pad_nor_capture_selector = 0x7f0802fd;
  public static final int play_online_pad_nor_device_selector = 0x7f0802fe;
  public static final int play_online_pad_nor_favorite_selector = 0x7f0802ff;
  public static final int play_online_pad_nor_full_selector = 0x7f080300;
  public static final int play_online_pad_nor_ptz_selector = 0x7f080301;
  public static final int play_online_pad_nor_record_selector = 0x7f080302;
  public static final int play_online_pad_nor_remove_selector = 0x7f080303;
  public static final int play_online_pad_nor_sound_selector = 0x7f080304;
  public static final int play_online_pad_nor_stream_assist_selector = 0x7f080305;
  public static final int play_online_pad_nor_stream_main_selector = 0x7f080306;
  public static final int play_online_pad_nor_stream_third_selector = 0x7f080307;
  public static final int play_online_pad_nor_talk_selector = 0x7f080308;
  /**
   * The ptz and slider fields here continue the same unbroken run, from 0x7f080309 through
   * 0x7f080317.
   */
  public static final int play_online_pad_ptz_aperture_selector = 0x7f080309;
  public static final int play_online_pad_ptz_control_minus = 0x7f08030a;
  public static final int play_online_pad_ptz_control_plus = 0x7f08030b;
  public static final int play_online_pad_ptz_focus_selector = 0x7f08030c;
  public static final int play_online_pad_ptz_preset_selector = 0x7f08030d;
  public static final int play_online_pad_ptz_step_selector = 0x7f08030e;
  public static final int play_online_pad_ptz_zoom_selector = 0x7f08030f;
  public static final int play_online_pad_seekbar_high = 0x7f080310;
  public static final int play_online_pad_seekbar_normal = 0x7f080311;
  public static final int play_online_pad_slider_handle_high = 0x7f080312;
  public static final int play_online_pad_slider_handle_normal = 0x7f080313;
  public static final int play_online_pad_step_slider_background = 0x7f080314;
  public static final int play_online_pad_step_slider_handle_selector = 0x7f080315;
  public static final int play_online_pad_stream_item_color = 0x7f080316;
  public static final int play_online_pad_title_back_selector = 0x7f080317;
  public static final int play_online_pop_close_selector = 0x7f080318;
  public static final int play_online_popwindow_stream_mode_cancel_bg = 0x7f080319;
  public static final int play_online_progress_bg = 0x7f08031a;
  public static final int play_online_ptz_circle_selector = 0x7f08031b;
  public static final int play_online_ptz_control_pop_larger_selector = 0x7f08031c;
  public static final int play_online_ptz_control_pop_smaller_selector = 0x7f08031d;
  public static final int play_online_ptz_dialog_control_bg = 0x7f08031e;
  public static final int play_online_ptz_focus_selector = 0x7f08031f;
  public static final int play_online_ptz_locate_selector = 0x7f080320;
  public static final int play_online_ptz_sit_position_selector = 0x7f080321;
  public static final int play_online_ptz_ver_selector = 0x7f080322;
  public static final int play_online_ptz_zoom_selector = 0x7f080323;
  public static final int play_online_record_hor_selector = 0x7f080324;
  public static final int play_online_record_ver_selector = 0x7f080325;
  public static final int play_online_reduce_hor_selector = 0x7f080326;
  public static final int play_online_replay_hor_selector = 0x7f080327;
  public static final int play_online_replay_ver_selector = 0x7f080328;
  public static final int play_online_round_bg = 0x7f080329;
  public static final int play_online_small_selector = 0x7f08032a;
  public static final int play_online_sound_hor_selector = 0x7f08032b;
  /**
   * The stream_type fields mix _en/_zh pairs with full_pop and self_bg names, all consecutive from
   * 0x7f08032c to 0x7f080335.
   */
  public static final int play_online_stream_type_assist_bg_en = 0x7f08032c;
  public static final int play_online_stream_type_assist_bg_zh = 0x7f08032d;
  public static final int play_online_stream_type_main_bg_en = 0x7f08032e;
  public static final int play_online_stream_type_main_bg_zh = 0x7f08032f;
  public static final int play_online_stream_type_main_full_pop = 0x7f080330;
  public static final int play_online_stream_type_self_bg = 0x7f080331;
  public static final int play_online_stream_type_ss1_full_pop = 0x7f080332;
  public static final int play_online_stream_type_ss2_full_pop = 0x7f080333;
  public static final int play_online_stream_type_third_bg_en = 0x7f080334;
  public static final int play_online_stream_type_third_bg_zh = 0x7f080335;
  public static final int play_online_tag_selector = 0x7f080336;
  public static final int play_online_talk_hor_selector = 0x7f080337;
  public static final int play_online_talk_ver_selector = 0x7f080338;
  /**
   * The ver frame fields repeat the frame16-first ordering seen in the full frame group: frame16
   * is 0x7f080339 and frame1 is 0x7f08033a.
   */
  public static final int play_online_ver_frame16_bg = 0x7f080339;
  public static final int play_online_ver_frame1_bg = 0x7f08033a;
  public static final int play_online_ver_frame4_bg = 0x7f08033b;
  public static final int play_online_ver_frame9_bg = 0x7f08033c;
  public static final int play_online_ver_stream_assist_bg_en = 0x7f08033d;
  public static final int play_online_ver_stream_assist_bg_zh = 0x7f08033e;
  public static final int play_online_ver_stream_main_bg_en = 0x7f08033f;
  public static final int play_online_ver_stream_main_bg_zh = 0x7f080340;
  public static final int play_online_ver_stream_third_bg_en = 0x7f080341;
  public static final int play_online_ver_stream_third_bg_zh = 0x7f080342;
  public static final int play_online_ver_voice_selector = 0x7f080343;
  public static final int play_online_ver_win_frame16_bg = 0x7f080344;
  public static final int play_online_ver_win_frame1_bg = 0x7f080345;
  public static final int play_online_ver_win_frame4_bg = 0x7f080346;
  public static final int play_online_ver_win_frame9_bg = 0x7f080347;
  public static final int play_online_video_bg_selector = 0x7f080348;
  public static final int play_online_video_share_hor_selector = 0x7f080349;
  public static final int play_online_video_share_ver_selector = 0x7f08034a;
  public static final int play_online_voice_one_hor_selector = 0x7f08034b;
  public static final int play_online_voice_one_ver_selector = 0x7f08034c;
  public static final int play_online_voice_two_hor_selector = 0x7f08034d;
  public static final int play_online_voice_two_ver_selector = 0x7f08034e;
  public static final int play_online_window_change_hor_selector = 0x7f08034f;
  public static final int play_online_window_change_ver_selector = 0x7f080350;
  /**
   * The window_*_bg names sort as eight, four, sixteen, so their values are 0x7f080351, 0x7f080352
   * and 0x7f080353 in that order.
   */
  public static final int play_online_window_eight_bg = 0x7f080351;
  public static final int play_online_window_four_bg = 0x7f080352;
  public static final int play_online_window_sixteen_bg = 0x7f080353;
  /**
   * The run that began at play_back_back_interval_hor_selector continues through this field
   * (0x7f080354). It goes on to search_cursor_drawable at 0x7f08035b.
   */
  public static final int play_orientation_change_selector = 0x7f080354;
  public static final int popwindow_cancel_bg_normal = 0x7f080355;
  public static final int popwindow_cancel_bg_press = 0x7f080356;
  public static final int progress_bar_bg = 0x7f080357;
  public static final int progress_bar_btn_normal = 0x7f080358;
  public static final int progress_bar_btn_press = 0x7f080359;
  public static final int progress_bar_fg = 0x7f08035a;
  public static final int search_cursor_drawable = 0x7f08035b;
  /**
   * The long unbroken run ends here: the value jumps from 0x7f08035b to 0x7f080364, a step of 9.
   */
  public static final int selected_bg = 0x7f080364;
  public static final int selecter_photo_viewpager_point = 0x7f080365;
  /**
   * selector_cancelview_btn (0x7f08036f) and selector_common_check_status (0x7f080378) are two
   * consecutive fields 9 entries apart.
   */
  public static final int selector_cancelview_btn = 0x7f08036f;
  public static final int selector_common_check_status = 0x7f080378;
  public static final int selector_common_check_status_solid = 0x7f080379;
  public static final int selector_common_switch = 0x7f08037a;
  public static final int selector_common_title_org = 0x7f08037b;
  /**
   * The value jumps from 0x7f08037b to 0x7f080398 here, a step of 29 entries. Later selector_*
   * fields step by 12, 4, 3 and 2.
   */
  public static final int selector_item_arrow = 0x7f080398;
  public static final int selector_pickerview_btn = 0x7f0803a4;
  public static final int selector_save_icon = 0x7f0803a8;
  public static final int selector_tab_text_color = 0x7f0803ab;
  public static final int selector_update_check_bg = 0x7f0803ad;
  /**
   * shap_gradient_voice_bg is 0x7f0803c1, 20 above selector_update_check_bg (0x7f0803ad). The next
   * field jumps another 26, to 0x7f0803db. Because shap_ sorts before shape_, this field precedes
   * the shape_* block.
   */
  public static final int shap_gradient_voice_bg = 0x7f0803c1;
  /**
   * The shape_common_* fields are contiguous from 0x7f0803db to 0x7f0803e2. After them, the
   * shape_* names jump by varying steps, for example 0x7f0803e4 to 0x7f0803e6.
   */
  public static final int shape_common_alarm_type_bg = 0x7f0803db;
  public static final int shape_common_bottom_dialog_bg = 0x7f0803dc;
  public static final int shape_common_bottom_title_bg = 0x7f0803dd;
  public static final int shape_common_card_bg = 0x7f0803de;
  public static final int shape_common_clear_bg = 0x7f0803df;
  public static final int shape_common_clear_bg_for_pad = 0x7f0803e0;
  public static final int shape_common_clear_bg_for_pad_grouptree = 0x7f0803e1;
  public static final int shape_common_new_point = 0x7f0803e2;
  public static final int shape_default_tab_select_bg = 0x7f0803e3;
  public static final int shape_dialog_common = 0x7f0803e4;
  public static final int shape_dialog_edit = 0x7f0803e6;
  public static final int shape_edit_dark_bg = 0x7f0803e7;
  public static final int shape_edit_frame_bg = 0x7f0803e8;
  /**
   * shape_file_dash_line is 0x7f0803ec, 4 above shape_edit_frame_bg, and is followed by a jump of
   * 9 to 0x7f0803f5.
   */
  public static final int shape_file_dash_line = 0x7f0803ec;
  public static final int shape_hor_popwindow_half_bg = 0x7f0803f5;
  public static final int shape_hor_popwindow_whole_bg = 0x7f0803f6;
  public static final int shape_item_lable_bg = 0x7f0803fa;
  /**
   * The value steps from 0x7f0803fa to 0x7f080406 here (12 entries), then to 0x7f08040b,
   * 0x7f080411 and 0x7f080417 across the next fields.
   */
  public static final int shape_rec_background = 0x7f080406;
  public static final int shape_search_history_bg = 0x7f08040b;
  public static final int shape_update_btn_cancel_bg = 0x7f080411;
  public static final int shape_update_btn_sure_bg = 0x7f080412;
  public static final int shape_ver_popwindow_half_bg = 0x7f080417;
  public static final int shape_ver_popwindow_whole_bg = 0x7f080418;
  public static final int shape_vertical_shade_line = 0x7f080419;
  /**
   * shape_viewpager_point_selecter is 0x7f080426, 13 above shape_vertical_shade_line (0x7f080419).
   * show follows at 0x7f080428.
   */
  public static final int shape_viewpager_point_selecter = 0x7f080426;
  public static final int show = 0x7f080428;
  /**
   * tab_bg is 0x7f080438, 16 above show. The next six fields run without a break to 0x7f08043d.
   */
  public static final int tab_bg = 0x7f080438;
  public static final int tab_selected_bg = 0x7f080439;
  public static final int tip_icon_error = 0x7f08043a;
  public static final int tip_icon_ok = 0x7f08043b;
  public static final int title_back = 0x7f08043c;
  public static final int toast_shape_corner = 0x7f08043d;
  /**
   * The two tooltip_frame_* fields are adjacent (0x7f080440, 0x7f080441) but sit 3 above
   * toast_shape_corner.
   */
  public static final int tooltip_frame_dark = 0x7f080440;
  public static final int tooltip_frame_light = 0x7f080441;
  /**
   * This field holds the highest value in the class, 0x7f080442. Its entry index is 0x442 = 4·256
   * + 66 = 1090, well inside the 16-bit limit of 65535. There are only 583 fields, so the entry
   * indices in use are sparse across 6..1090.
   */
  public static final int uiframe_pop_bg = 0x7f080442;

  /**
   * The private constructor, together with the final modifier on the class, stops other classes
   * from creating instances or subclasses. Every use must therefore go through the static fields,
   * such as R$drawable.ic_launcher.
   */
  private R$drawable() {
  }
}
