/*
 * Maps each of 289 drawable names to a fixed int constant held in a final class. Every value
 * shares the upper half 0x7f08, and only the low 16 bits differ, running from 0x0006 to 0x0442.
 * The values rise strictly in the order the names are listed, and no value appears twice. Runs of
 * consecutive values are broken by gaps of numbers that no field holds. Each field is a static
 * final int set from a literal, so it is a compile-time constant that the Java compiler copies
 * into every class that reads it.
 */
package com.mm.dss.alarmmsg;

/**
 * Serves only as a holder of static constants: it has no mutable state, no method and no setup
 * step, so the fields can be read from any thread in any order. Changing a value here does not
 * reach callers compiled earlier, because the number was copied into them, so recompile every
 * dependent class together with this one.
 */
public final class R$drawable {

    /**
     * Lowest value in the table. Every field is above 0x7f080000, so every field is positive and
     * non-zero, and a variable holding 0 or a negative int can always be told apart from any
     * drawable listed here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    /**
     * These are constant expressions with distinct values, so any of them can serve as a case
     * label, and a switch over several of them compiles without duplicate-label errors.
     */
    public static final int abc_btn_borderless_material = 0x7f080008;
    public static final int abc_btn_check_material = 0x7f080009;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public static final int abc_btn_colored_material = 0x7f08000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
    public static final int abc_btn_radio_material = 0x7f08000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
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
    /**
     * The abc_ names end here, and their 84 values run from 0x7f080006 to 0x7f080059 with no gap,
     * one number per name.
     */
    public static final int abc_vector_test = 0x7f080059;
    /**
     * The four alarm_handle_ names continue that run without a break, taking 0x7f08005a through
     * 0x7f08005d.
     */
    public static final int alarm_handle_choice_n = 0x7f08005a;
    public static final int alarm_handle_choice_p = 0x7f08005b;
    public static final int alarm_handle_n = 0x7f08005c;
    public static final int alarm_handle_p = 0x7f08005d;
    /**
     * First gap: the value jumps from 0x7f08005d to 0x7f080064, leaving six numbers that no field
     * here holds. Code that reaches an entry by adding an offset to a neighbour's value would land
     * on such a number, so refer to each drawable only by its own field.
     */
    public static final int avd_hide_password = 0x7f080064;
    public static final int avd_show_password = 0x7f080065;
    public static final int bg_alarm_item_selector = 0x7f080066;
    /**
     * A gap of three numbers follows bg_alarm_item_selector. From here through
     * btn_tag_bg_selector, 18 values run unbroken from 0x7f08006a to 0x7f08007b.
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
     * 0x7f08007b jumps to 0x7f08008e here, skipping 18 numbers. The calandar_view_ and
     * calendar_dialog_ prefixes are separate spellings, used as they stand, and together their 16
     * values run unbroken from 0x7f08008e to 0x7f08009d.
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
    public static final int calendar_dialog_left_selector = 0x7f08009b;
    public static final int calendar_dialog_right_selector = 0x7f08009c;
    public static final int calendar_dialog_week_bg_shape = 0x7f08009d;
    /**
     * Four numbers, 0x7f08009e to 0x7f0800a1, carry no field before chat_load_error.
     */
    public static final int chat_load_error = 0x7f0800a2;
    public static final int chat_load_placeholder = 0x7f0800a3;
    public static final int common_back_gray_selector = 0x7f0800a4;
    public static final int common_back_white_selector = 0x7f0800a5;
    public static final int common_blue_ring_selector = 0x7f0800a6;
    public static final int common_body_button_n = 0x7f0800a7;
    public static final int common_btn_back = 0x7f0800a8;
    public static final int common_channel_icon_normal = 0x7f0800a9;
    /**
     * A gap splits the common_ names: 0x7f0800a9 jumps to 0x7f0800be, skipping 20 numbers, so the
     * common_ entries cannot be walked as one range of values.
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
    /**
     * Single numbers are skipped here (0x7f0800cb) and again before default_ptr_flip (0x7f0800ce).
     * Short gaps like these matter as much as long ones to any code that steps through values.
     */
    public static final int common_view_alertdialog_notitle_background = 0x7f0800cc;
    public static final int customactivityoncrash_error_image = 0x7f0800cd;
    public static final int default_ptr_flip = 0x7f0800cf;
    public static final int default_ptr_rotate = 0x7f0800d0;
    /**
     * defult_icon is spelled as it stands, and any reference must match that exact name to
     * compile.
     */
    public static final int defult_icon = 0x7f0800d1;
    public static final int design_bottom_navigation_item_background = 0x7f0800d2;
    public static final int design_fab_background = 0x7f0800d3;
    public static final int design_ic_visibility = 0x7f0800d4;
    public static final int design_ic_visibility_off = 0x7f0800d5;
    public static final int design_password_eye = 0x7f0800d6;
    public static final int design_snackbar_background = 0x7f0800d7;
    /**
     * hide and show sit far apart in value, 0x7f0800dc here and 0x7f080428 near the end, because
     * values follow the listed name order rather than any pairing of names.
     */
    public static final int hide = 0x7f0800dc;
    public static final int home_tab_alarm_selecor = 0x7f0800e0;
    /**
     * ic_launcher comes after a gap of eight numbers, 0x7f0800e1 to 0x7f0800e8, that follows
     * home_tab_alarm_selecor, a name used here as it stands.
     */
    public static final int ic_launcher = 0x7f0800e9;
    public static final int ic_mtrl_chip_checked_black = 0x7f0800ea;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800eb;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800ec;
    public static final int ic_triangle_green = 0x7f0800ed;
    public static final int ic_triangle_white = 0x7f0800ee;
    /**
     * The ic_ and icon_ names form two separate runs: 0x7f0800ee jumps to 0x7f080126, leaving 55
     * numbers without a field.
     */
    public static final int icon_arrow_right = 0x7f080126;
    public static final int icon_comm_empty = 0x7f08012f;
    public static final int icon_common_back = 0x7f080130;
    public static final int icon_common_right_arrow = 0x7f080131;
    public static final int icon_common_rule = 0x7f080132;
    /**
     * Within the icon_ names, 0x7f080132 jumps to 0x7f08013c, leaving nine numbers with no field,
     * so the icon_ entries form several short runs, not one block.
     */
    public static final int icon_default_loading = 0x7f08013c;
    public static final int icon_default_loading_white = 0x7f08013d;
    public static final int icon_default_photo_bg = 0x7f08013e;
    public static final int icon_download_n = 0x7f080142;
    public static final int icon_download_p = 0x7f080143;
    /**
     * One of the longer gaps: 0x7f080143 jumps to 0x7f08018b, leaving 71 unassigned numbers before
     * icon_message_tip_point.
     */
    public static final int icon_message_tip_point = 0x7f08018b;
    public static final int icon_switch_off = 0x7f0801a2;
    public static final int icon_switch_on = 0x7f0801a3;
    /**
     * From indicator_arrow through the last keyboard_ name, 13 values run unbroken from 0x7f0801aa
     * to 0x7f0801b6.
     */
    public static final int indicator_arrow = 0x7f0801aa;
    public static final int indicator_bg_bottom = 0x7f0801ab;
    public static final int indicator_bg_top = 0x7f0801ac;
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
     * The login_ names resume after a gap of 14 numbers, 0x7f0801b7 to 0x7f0801c4.
     */
    public static final int login_edittext_close_icon_gray = 0x7f0801c5;
    public static final int login_icon_agree_foc = 0x7f0801c6;
    public static final int login_icon_agree_nor = 0x7f0801c7;
    public static final int map_body_poptime_bg = 0x7f0801ca;
    public static final int map_body_timeline_bg = 0x7f0801cb;
    /**
     * 0x7f0801cb jumps to 0x7f0801f7 here, skipping 43 numbers.
     */
    public static final int map_softkey_button_h = 0x7f0801f7;
    public static final int media_play_seek_btn = 0x7f0801fa;
    public static final int media_play_seekbar = 0x7f0801fb;
    /**
     * message_img_default follows a skip of six numbers, and mtrl_snackbar_background follows a
     * further skip of six, so even neighbouring names here are not consecutive values.
     */
    public static final int message_img_default = 0x7f080202;
    public static final int mtrl_snackbar_background = 0x7f080209;
    public static final int mtrl_tabs_default_indicator = 0x7f08020a;
    /**
     * navigation_empty_icon and the 12 notification_ and notify_ names after it take 13 unbroken
     * values, 0x7f08020e to 0x7f08021a.
     */
    public static final int navigation_empty_icon = 0x7f08020e;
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
    public static final int pager_dialog_white_radius = 0x7f080221;
    /**
     * The largest gap in the table: 0x7f080221 is followed by 0x7f080357, leaving 309 numbers with
     * no field between pager_dialog_white_radius and progress_bar_bg.
     */
    public static final int progress_bar_bg = 0x7f080357;
    public static final int progress_bar_btn_normal = 0x7f080358;
    public static final int progress_bar_btn_press = 0x7f080359;
    public static final int progress_bar_fg = 0x7f08035a;
    public static final int search_cursor_drawable = 0x7f08035b;
    /**
     * selected_bg, selecter_photo_viewpager_point and the selector_ names are three distinct
     * prefixes, sorted letter by letter in that order. Their values rise in the same order, with
     * gaps between many of them.
     */
    public static final int selected_bg = 0x7f080364;
    public static final int selecter_photo_viewpager_point = 0x7f080365;
    public static final int selector_cancelview_btn = 0x7f08036f;
    public static final int selector_color_read_enable = 0x7f080376;
    public static final int selector_common_check_status = 0x7f080378;
    public static final int selector_common_check_status_solid = 0x7f080379;
    public static final int selector_common_switch = 0x7f08037a;
    public static final int selector_common_title_org = 0x7f08037b;
    public static final int selector_face_alarm_sex_icon = 0x7f08037f;
    public static final int selector_handle_info_sign = 0x7f080393;
    public static final int selector_item_arrow = 0x7f080398;
    public static final int selector_message_close_icon = 0x7f08039a;
    /**
     * The four selector_pad_control_ names take four unbroken values, 0x7f08039e to 0x7f0803a1.
     */
    public static final int selector_pad_control_claim_icon = 0x7f08039e;
    public static final int selector_pad_control_dispatch_icon = 0x7f08039f;
    public static final int selector_pad_control_ignore_icon = 0x7f0803a0;
    public static final int selector_pad_control_solve_icon = 0x7f0803a1;
    public static final int selector_pickerview_btn = 0x7f0803a4;
    public static final int selector_save_icon = 0x7f0803a8;
    public static final int selector_tab_text_color = 0x7f0803ab;
    public static final int selector_update_check_bg = 0x7f0803ad;
    public static final int selector_user_check = 0x7f0803ae;
    /**
     * shap_gradient_voice_bg and the shape_ names below are distinct prefixes that differ by one
     * letter, and each name is used exactly as declared. It also follows a skip of 18 numbers
     * after 0x7f0803ae.
     */
    public static final int shap_gradient_voice_bg = 0x7f0803c1;
    public static final int shape_alarm_handle_info_bg = 0x7f0803c6;
    /**
     * The shape_ names from shape_bottom_left_bg to shape_edit_frame_bg take 18 unbroken values,
     * 0x7f0803d7 to 0x7f0803e8. The rest of the shape_ names are spread out with gaps.
     */
    public static final int shape_bottom_left_bg = 0x7f0803d7;
    public static final int shape_bottom_right_bg = 0x7f0803d8;
    public static final int shape_botton_middle_corner_bg = 0x7f0803d9;
    public static final int shape_button_corner_bg = 0x7f0803da;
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
    public static final int shape_dialog_corner_bg = 0x7f0803e5;
    public static final int shape_dialog_edit = 0x7f0803e6;
    public static final int shape_edit_dark_bg = 0x7f0803e7;
    public static final int shape_edit_frame_bg = 0x7f0803e8;
    /**
     * Between the later shape_ names the values keep skipping: 0x7f0803e8 to 0x7f0803ec here, then
     * on to 0x7f0803f4, 0x7f0803fa and 0x7f080405.
     */
    public static final int shape_file_dash_line = 0x7f0803ec;
    public static final int shape_handle_remark_bg = 0x7f0803f4;
    public static final int shape_hor_popwindow_half_bg = 0x7f0803f5;
    public static final int shape_hor_popwindow_whole_bg = 0x7f0803f6;
    public static final int shape_item_lable_bg = 0x7f0803fa;
    public static final int shape_person_type_bg = 0x7f080405;
    public static final int shape_rec_background = 0x7f080406;
    public static final int shape_rule_count_bg = 0x7f080409;
    public static final int shape_scheme_search_bg = 0x7f08040a;
    public static final int shape_search_history_bg = 0x7f08040b;
    public static final int shape_update_btn_cancel_bg = 0x7f080411;
    public static final int shape_update_btn_sure_bg = 0x7f080412;
    public static final int shape_ver_popwindow_half_bg = 0x7f080417;
    public static final int shape_ver_popwindow_whole_bg = 0x7f080418;
    public static final int shape_vertical_shade_line = 0x7f080419;
    /**
     * 0x7f080419 jumps to 0x7f080426 here, skipping 12 numbers. The last two shape_ names and show
     * then run unbroken from 0x7f080426 to 0x7f080428.
     */
    public static final int shape_viewpager_point_selecter = 0x7f080426;
    public static final int shape_white_bg = 0x7f080427;
    public static final int show = 0x7f080428;
    public static final int tab_bg = 0x7f080438;
    public static final int tab_selected_bg = 0x7f080439;
    /**
     * From tab_bg through uiframe_pop_bg the values rise with one more gap, of two numbers after
     * toast_shape_corner.
     */
    public static final int tip_icon_error = 0x7f08043a;
    public static final int tip_icon_ok = 0x7f08043b;
    public static final int title_back = 0x7f08043c;
    public static final int toast_shape_corner = 0x7f08043d;
    public static final int tooltip_frame_dark = 0x7f080440;
    public static final int tooltip_frame_light = 0x7f080441;
    /**
     * Highest value in the table. The span 0x7f080006 to 0x7f080442 covers 1085 numbers, of which
     * only 289 carry a field here, so most numbers in that span have no name in this class.
     */
    public static final int uiframe_pop_bg = 0x7f080442;

    /**
     * This constructor is private, so other classes cannot create an instance. Every field is
     * static, so an instance would hold nothing.
     */
    private R$drawable() {}
}
