/*
 * Gives each view ID from the nested R.id class a second public name under R$id, one int field per
 * ID. Each field is set once from the R.id field of the same name; no value is worked out here. A
 * caller gets the same number from R$id.name as from R.id.name. The fields are listed in plain
 * character-code order, capitals before lower case. There are no methods, no other state and no
 * call order.
 */
package com.mm.dss.accesscontrol;

/**
 * Final, with the private constructor at the end, so the class cannot be subclassed or created and
 * every field is read statically as R$id.name. Renaming or removing a field breaks every caller
 * that names it, even if the R.id entry stays.
 */
public final class R$id {
  /**
   * FILL and fill further down are separate fields, because Java names are case-sensitive. Each
   * copies only the R.id entry spelled exactly like it, so mixing them up would match a different
   * ID.
   */
  public static final int FILL = com.mm.dss.accesscontrol.R.id.FILL;
  
  /**
   * FixedBehind and FixedFront come after FILL because 'I' has a lower character code than 'i'.
   * Keep that order when adding a name so the list stays easy to scan.
   */
  public static final int FixedBehind = com.mm.dss.accesscontrol.R.id.FixedBehind;
  
  public static final int FixedFront = com.mm.dss.accesscontrol.R.id.FixedFront;
  
  /**
   * STROKE, Scale and Translate close the capitalised block, because every capital letter sorts
   * before any lower-case letter in this list.
   */
  public static final int STROKE = com.mm.dss.accesscontrol.R.id.STROKE;
  
  public static final int Scale = com.mm.dss.accesscontrol.R.id.Scale;
  
  public static final int Translate = com.mm.dss.accesscontrol.R.id.Translate;
  
  /**
   * The access_ entries copy R.id values field by field. A new ID in R.id does not show up here
   * until a matching line is added.
   */
  public static final int access_fragment_viewpager = com.mm.dss.accesscontrol.R.id.access_fragment_viewpager;
  
  public static final int access_ico_left = com.mm.dss.accesscontrol.R.id.access_ico_left;
  
  public static final int access_ico_point = com.mm.dss.accesscontrol.R.id.access_ico_point;
  
  public static final int access_ico_right = com.mm.dss.accesscontrol.R.id.access_ico_right;
  
  public static final int access_main_title = com.mm.dss.accesscontrol.R.id.access_main_title;
  
  public static final int access_search_rlt = com.mm.dss.accesscontrol.R.id.access_search_rlt;
  
  public static final int access_sub_title = com.mm.dss.accesscontrol.R.id.access_sub_title;
  
  public static final int access_title = com.mm.dss.accesscontrol.R.id.access_title;
  
  /**
   * action0 sorts before action_bar because '0' has a lower character code than '_'. The same rule
   * places line1 and line3 before line_bottom further down.
   */
  public static final int action0 = com.mm.dss.accesscontrol.R.id.action0;
  
  public static final int action_bar = com.mm.dss.accesscontrol.R.id.action_bar;
  
  public static final int action_bar_activity_content = com.mm.dss.accesscontrol.R.id.action_bar_activity_content;
  
  public static final int action_bar_container = com.mm.dss.accesscontrol.R.id.action_bar_container;
  
  public static final int action_bar_root = com.mm.dss.accesscontrol.R.id.action_bar_root;
  
  public static final int action_bar_spinner = com.mm.dss.accesscontrol.R.id.action_bar_spinner;
  
  public static final int action_bar_subtitle = com.mm.dss.accesscontrol.R.id.action_bar_subtitle;
  
  public static final int action_bar_title = com.mm.dss.accesscontrol.R.id.action_bar_title;
  
  public static final int action_container = com.mm.dss.accesscontrol.R.id.action_container;
  
  public static final int action_context_bar = com.mm.dss.accesscontrol.R.id.action_context_bar;
  
  public static final int action_divider = com.mm.dss.accesscontrol.R.id.action_divider;
  
  public static final int action_image = com.mm.dss.accesscontrol.R.id.action_image;
  
  public static final int action_menu_divider = com.mm.dss.accesscontrol.R.id.action_menu_divider;
  
  public static final int action_menu_presenter = com.mm.dss.accesscontrol.R.id.action_menu_presenter;
  
  public static final int action_mode_bar = com.mm.dss.accesscontrol.R.id.action_mode_bar;
  
  public static final int action_mode_bar_stub = com.mm.dss.accesscontrol.R.id.action_mode_bar_stub;
  
  public static final int action_mode_close_button = com.mm.dss.accesscontrol.R.id.action_mode_close_button;
  
  public static final int action_settings = com.mm.dss.accesscontrol.R.id.action_settings;
  
  public static final int action_text = com.mm.dss.accesscontrol.R.id.action_text;
  
  public static final int actions = com.mm.dss.accesscontrol.R.id.actions;
  
  public static final int activity_chooser_view_content = com.mm.dss.accesscontrol.R.id.activity_chooser_view_content;
  
  /**
   * Single-word names such as add, all, always and auto are plain fields like the rest. Each holds
   * the int of the R.id field spelled the same way.
   */
  public static final int add = com.mm.dss.accesscontrol.R.id.add;
  
  public static final int alarm_text_layout = com.mm.dss.accesscontrol.R.id.alarm_text_layout;
  
  public static final int alertTitle = com.mm.dss.accesscontrol.R.id.alertTitle;
  
  public static final int all = com.mm.dss.accesscontrol.R.id.all;
  
  public static final int always = com.mm.dss.accesscontrol.R.id.always;
  
  public static final int async = com.mm.dss.accesscontrol.R.id.async;
  
  public static final int auto = com.mm.dss.accesscontrol.R.id.auto;
  
  public static final int back_btn = com.mm.dss.accesscontrol.R.id.back_btn;
  
  public static final int beginning = com.mm.dss.accesscontrol.R.id.beginning;
  
  public static final int blocking = com.mm.dss.accesscontrol.R.id.blocking;
  
  public static final int both = com.mm.dss.accesscontrol.R.id.both;
  
  public static final int bottom = com.mm.dss.accesscontrol.R.id.bottom;
  
  public static final int bottom_sheet_gridview = com.mm.dss.accesscontrol.R.id.bottom_sheet_gridview;
  
  public static final int bottom_sheet_title = com.mm.dss.accesscontrol.R.id.bottom_sheet_title;
  
  public static final int bottom_sheet_title_image = com.mm.dss.accesscontrol.R.id.bottom_sheet_title_image;
  
  public static final int bs_list_image = com.mm.dss.accesscontrol.R.id.bs_list_image;
  
  public static final int bs_list_title = com.mm.dss.accesscontrol.R.id.bs_list_title;
  
  public static final int bs_main = com.mm.dss.accesscontrol.R.id.bs_main;
  
  public static final int bs_more = com.mm.dss.accesscontrol.R.id.bs_more;
  
  /**
   * btnCancel and btnSubmit sort before btn_cancel because capitals come before '_' in character
   * code, and '_' comes before lower-case letters.
   */
  public static final int btnCancel = com.mm.dss.accesscontrol.R.id.btnCancel;
  
  public static final int btnSubmit = com.mm.dss.accesscontrol.R.id.btnSubmit;
  
  public static final int btn_cancel = com.mm.dss.accesscontrol.R.id.btn_cancel;
  
  public static final int btn_delete = com.mm.dss.accesscontrol.R.id.btn_delete;
  
  public static final int btn_more = com.mm.dss.accesscontrol.R.id.btn_more;
  
  public static final int btn_neg = com.mm.dss.accesscontrol.R.id.btn_neg;
  
  public static final int btn_pos = com.mm.dss.accesscontrol.R.id.btn_pos;
  
  public static final int btn_sure = com.mm.dss.accesscontrol.R.id.btn_sure;
  
  public static final int buttonPanel = com.mm.dss.accesscontrol.R.id.buttonPanel;
  
  public static final int calendar_view = com.mm.dss.accesscontrol.R.id.calendar_view;
  
  public static final int cancel_action = com.mm.dss.accesscontrol.R.id.cancel_action;
  
  /**
   * The four catv_ fields are ordered day, end, middle, start by plain string comparison, not by
   * any sequence their names suggest.
   */
  public static final int catv_day = com.mm.dss.accesscontrol.R.id.catv_day;
  
  public static final int catv_end = com.mm.dss.accesscontrol.R.id.catv_end;
  
  public static final int catv_middle = com.mm.dss.accesscontrol.R.id.catv_middle;
  
  public static final int catv_start = com.mm.dss.accesscontrol.R.id.catv_start;
  
  public static final int center = com.mm.dss.accesscontrol.R.id.center;
  
  public static final int center_horizontal = com.mm.dss.accesscontrol.R.id.center_horizontal;
  
  public static final int center_vertical = com.mm.dss.accesscontrol.R.id.center_vertical;
  
  public static final int checkbox = com.mm.dss.accesscontrol.R.id.checkbox;
  
  public static final int chronometer = com.mm.dss.accesscontrol.R.id.chronometer;
  
  public static final int clip_horizontal = com.mm.dss.accesscontrol.R.id.clip_horizontal;
  
  public static final int clip_vertical = com.mm.dss.accesscontrol.R.id.clip_vertical;
  
  public static final int collapseActionView = com.mm.dss.accesscontrol.R.id.collapseActionView;
  
  public static final int common_blank_btn = com.mm.dss.accesscontrol.R.id.common_blank_btn;
  
  public static final int common_blank_img = com.mm.dss.accesscontrol.R.id.common_blank_img;
  
  public static final int common_blank_layout = com.mm.dss.accesscontrol.R.id.common_blank_layout;
  
  public static final int common_blank_tip1 = com.mm.dss.accesscontrol.R.id.common_blank_tip1;
  
  public static final int common_blank_tip2 = com.mm.dss.accesscontrol.R.id.common_blank_tip2;
  
  public static final int common_dialog_bottom_line = com.mm.dss.accesscontrol.R.id.common_dialog_bottom_line;
  
  public static final int common_dialog_bottom_ll = com.mm.dss.accesscontrol.R.id.common_dialog_bottom_ll;
  
  public static final int common_request_loading = com.mm.dss.accesscontrol.R.id.common_request_loading;
  
  public static final int common_title = com.mm.dss.accesscontrol.R.id.common_title;
  
  public static final int container = com.mm.dss.accesscontrol.R.id.container;
  
  public static final int content = com.mm.dss.accesscontrol.R.id.content;
  
  public static final int contentPanel = com.mm.dss.accesscontrol.R.id.contentPanel;
  
  public static final int content_container = com.mm.dss.accesscontrol.R.id.content_container;
  
  public static final int coordinator = com.mm.dss.accesscontrol.R.id.coordinator;
  
  public static final int custom = com.mm.dss.accesscontrol.R.id.custom;
  
  public static final int customPanel = com.mm.dss.accesscontrol.R.id.customPanel;
  
  /**
   * These long names are copied character for character from R.id. Shortening one here would need
   * the same change in every caller, and it still has to match the R.id spelling.
   */
  public static final int customactivityoncrash_error_activity_image = com.mm.dss.accesscontrol.R.id.customactivityoncrash_error_activity_image;
  
  public static final int customactivityoncrash_error_activity_more_info_button = com.mm.dss.accesscontrol.R.id.customactivityoncrash_error_activity_more_info_button;
  
  public static final int customactivityoncrash_error_activity_restart_button = com.mm.dss.accesscontrol.R.id.customactivityoncrash_error_activity_restart_button;
  
  public static final int day = com.mm.dss.accesscontrol.R.id.day;
  
  public static final int decor_content_parent = com.mm.dss.accesscontrol.R.id.decor_content_parent;
  
  public static final int default_activity_button = com.mm.dss.accesscontrol.R.id.default_activity_button;
  
  public static final int design_bottom_sheet = com.mm.dss.accesscontrol.R.id.design_bottom_sheet;
  
  public static final int design_menu_item_action_area = com.mm.dss.accesscontrol.R.id.design_menu_item_action_area;
  
  public static final int design_menu_item_action_area_stub = com.mm.dss.accesscontrol.R.id.design_menu_item_action_area_stub;
  
  public static final int design_menu_item_text = com.mm.dss.accesscontrol.R.id.design_menu_item_text;
  
  public static final int design_navigation_view = com.mm.dss.accesscontrol.R.id.design_navigation_view;
  
  /**
   * The dialog_update_ fields run checkLayout then checkbox because 'L' sorts before 'b'.
   */
  public static final int dialog_update_btn_negative = com.mm.dss.accesscontrol.R.id.dialog_update_btn_negative;
  
  public static final int dialog_update_btn_positive = com.mm.dss.accesscontrol.R.id.dialog_update_btn_positive;
  
  public static final int dialog_update_checkLayout = com.mm.dss.accesscontrol.R.id.dialog_update_checkLayout;
  
  public static final int dialog_update_checkbox = com.mm.dss.accesscontrol.R.id.dialog_update_checkbox;
  
  public static final int dialog_update_message_no_scroll = com.mm.dss.accesscontrol.R.id.dialog_update_message_no_scroll;
  
  public static final int dialog_update_scroll = com.mm.dss.accesscontrol.R.id.dialog_update_scroll;
  
  public static final int dialog_update_text_msg = com.mm.dss.accesscontrol.R.id.dialog_update_text_msg;
  
  public static final int dialog_update_title = com.mm.dss.accesscontrol.R.id.dialog_update_title;
  
  public static final int dialog_update_version_lin = com.mm.dss.accesscontrol.R.id.dialog_update_version_lin;
  
  public static final int disableHome = com.mm.dss.accesscontrol.R.id.disableHome;
  
  public static final int disabled = com.mm.dss.accesscontrol.R.id.disabled;
  
  public static final int door_tree_flt = com.mm.dss.accesscontrol.R.id.door_tree_flt;
  
  public static final int edit_content = com.mm.dss.accesscontrol.R.id.edit_content;
  
  public static final int edit_input = com.mm.dss.accesscontrol.R.id.edit_input;
  
  public static final int edit_query = com.mm.dss.accesscontrol.R.id.edit_query;
  
  public static final int edit_search_input = com.mm.dss.accesscontrol.R.id.edit_search_input;
  
  public static final int edt_text = com.mm.dss.accesscontrol.R.id.edt_text;
  
  public static final int end = com.mm.dss.accesscontrol.R.id.end;
  
  public static final int end_padder = com.mm.dss.accesscontrol.R.id.end_padder;
  
  public static final int enterAlways = com.mm.dss.accesscontrol.R.id.enterAlways;
  
  public static final int enterAlwaysCollapsed = com.mm.dss.accesscontrol.R.id.enterAlwaysCollapsed;
  
  public static final int et_dialog_input = com.mm.dss.accesscontrol.R.id.et_dialog_input;
  
  public static final int et_inputpassword = com.mm.dss.accesscontrol.R.id.et_inputpassword;
  
  public static final int exitUntilCollapsed = com.mm.dss.accesscontrol.R.id.exitUntilCollapsed;
  
  public static final int expand_activities_button = com.mm.dss.accesscontrol.R.id.expand_activities_button;
  
  public static final int expanded_menu = com.mm.dss.accesscontrol.R.id.expanded_menu;
  
  /**
   * This fill is separate from FILL at the top of the class. fill_horizontal and fill_vertical
   * follow it because a name that is a prefix of another sorts first.
   */
  public static final int fill = com.mm.dss.accesscontrol.R.id.fill;
  
  public static final int fill_horizontal = com.mm.dss.accesscontrol.R.id.fill_horizontal;
  
  public static final int fill_vertical = com.mm.dss.accesscontrol.R.id.fill_vertical;
  
  public static final int filled = com.mm.dss.accesscontrol.R.id.filled;
  
  public static final int fixed = com.mm.dss.accesscontrol.R.id.fixed;
  
  public static final int fl_inner = com.mm.dss.accesscontrol.R.id.fl_inner;
  
  public static final int fl_navigation_buttons_bar = com.mm.dss.accesscontrol.R.id.fl_navigation_buttons_bar;
  
  public static final int flip = com.mm.dss.accesscontrol.R.id.flip;
  
  public static final int fly_title_contains = com.mm.dss.accesscontrol.R.id.fly_title_contains;
  
  public static final int forever = com.mm.dss.accesscontrol.R.id.forever;
  
  public static final int frame_layout = com.mm.dss.accesscontrol.R.id.frame_layout;
  
  public static final int friday = com.mm.dss.accesscontrol.R.id.friday;
  
  public static final int function_tv = com.mm.dss.accesscontrol.R.id.function_tv;
  
  /**
   * The garp_ run has 32 fields: a to n, then null1 to null6, then o to z. null1 follows n because
   * "n" is a prefix of "null1", and o follows null6 because 'n' sorts before 'o'. Keep new entries
   * in that order.
   */
  public static final int garp_a = com.mm.dss.accesscontrol.R.id.garp_a;
  
  public static final int garp_b = com.mm.dss.accesscontrol.R.id.garp_b;
  
  public static final int garp_c = com.mm.dss.accesscontrol.R.id.garp_c;
  
  public static final int garp_d = com.mm.dss.accesscontrol.R.id.garp_d;
  
  public static final int garp_e = com.mm.dss.accesscontrol.R.id.garp_e;
  
  public static final int garp_f = com.mm.dss.accesscontrol.R.id.garp_f;
  
  public static final int garp_g = com.mm.dss.accesscontrol.R.id.garp_g;
  
  public static final int garp_h = com.mm.dss.accesscontrol.R.id.garp_h;
  
  public static final int garp_i = com.mm.dss.accesscontrol.R.id.garp_i;
  
  public static final int garp_j = com.mm.dss.accesscontrol.R.id.garp_j;
  
  public static final int garp_k = com.mm.dss.accesscontrol.R.id.garp_k;
  
  public static final int garp_l = com.mm.dss.accesscontrol.R.id.garp_l;
  
  public static final int garp_m = com.mm.dss.accesscontrol.R.id.garp_m;
  
  public static final int garp_n = com.mm.dss.accesscontrol.R.id.garp_n;
  
  /**
   * Despite the word null in its name, this is a primitive int like its neighbours and cannot hold
   * a Java null. It carries whatever R.id.garp_null1 holds.
   */
  public static final int garp_null1 = com.mm.dss.accesscontrol.R.id.garp_null1;
  
  public static final int garp_null2 = com.mm.dss.accesscontrol.R.id.garp_null2;
  
  public static final int garp_null3 = com.mm.dss.accesscontrol.R.id.garp_null3;
  
  public static final int garp_null4 = com.mm.dss.accesscontrol.R.id.garp_null4;
  
  public static final int garp_null5 = com.mm.dss.accesscontrol.R.id.garp_null5;
  
  public static final int garp_null6 = com.mm.dss.accesscontrol.R.id.garp_null6;
  
  /**
   * Back to single letters after the six null entries; this is where the character-code order from
   * garp_n resumes.
   */
  public static final int garp_o = com.mm.dss.accesscontrol.R.id.garp_o;
  
  public static final int garp_p = com.mm.dss.accesscontrol.R.id.garp_p;
  
  public static final int garp_q = com.mm.dss.accesscontrol.R.id.garp_q;
  
  public static final int garp_r = com.mm.dss.accesscontrol.R.id.garp_r;
  
  public static final int garp_s = com.mm.dss.accesscontrol.R.id.garp_s;
  
  public static final int garp_t = com.mm.dss.accesscontrol.R.id.garp_t;
  
  public static final int garp_u = com.mm.dss.accesscontrol.R.id.garp_u;
  
  public static final int garp_v = com.mm.dss.accesscontrol.R.id.garp_v;
  
  public static final int garp_w = com.mm.dss.accesscontrol.R.id.garp_w;
  
  public static final int garp_x = com.mm.dss.accesscontrol.R.id.garp_x;
  
  public static final int garp_y = com.mm.dss.accesscontrol.R.id.garp_y;
  
  public static final int garp_z = com.mm.dss.accesscontrol.R.id.garp_z;
  
  /**
   * ghost_view and glide_custom_view_target_tag copy R.id entries like every other field. Nothing
   * here registers or tags a view.
   */
  public static final int ghost_view = com.mm.dss.accesscontrol.R.id.ghost_view;
  
  public static final int glide_custom_view_target_tag = com.mm.dss.accesscontrol.R.id.glide_custom_view_target_tag;
  
  public static final int gone = com.mm.dss.accesscontrol.R.id.gone;
  
  public static final int gridview = com.mm.dss.accesscontrol.R.id.gridview;
  
  public static final int group_divider = com.mm.dss.accesscontrol.R.id.group_divider;
  
  public static final int guideline = com.mm.dss.accesscontrol.R.id.guideline;
  
  public static final int header = com.mm.dss.accesscontrol.R.id.header;
  
  /**
   * header sorts before headerlayout because it is a prefix of it. home and homeAsUp follow the
   * same rule.
   */
  public static final int headerlayout = com.mm.dss.accesscontrol.R.id.headerlayout;
  
  public static final int home = com.mm.dss.accesscontrol.R.id.home;
  
  public static final int homeAsUp = com.mm.dss.accesscontrol.R.id.homeAsUp;
  
  public static final int horizontal = com.mm.dss.accesscontrol.R.id.horizontal;
  
  public static final int hour = com.mm.dss.accesscontrol.R.id.hour;
  
  public static final int icon = com.mm.dss.accesscontrol.R.id.icon;
  
  public static final int icon_group = com.mm.dss.accesscontrol.R.id.icon_group;
  
  public static final int id_scrollview = com.mm.dss.accesscontrol.R.id.id_scrollview;
  
  public static final int id_sticky_top = com.mm.dss.accesscontrol.R.id.id_sticky_top;
  
  public static final int ifRoom = com.mm.dss.accesscontrol.R.id.ifRoom;
  
  public static final int image = com.mm.dss.accesscontrol.R.id.image;
  
  public static final int image_user_icon = com.mm.dss.accesscontrol.R.id.image_user_icon;
  
  /**
   * img1 and img2 come before img_del because digits sort before '_'.
   */
  public static final int img1 = com.mm.dss.accesscontrol.R.id.img1;
  
  public static final int img2 = com.mm.dss.accesscontrol.R.id.img2;
  
  public static final int img_del = com.mm.dss.accesscontrol.R.id.img_del;
  
  public static final int img_delete = com.mm.dss.accesscontrol.R.id.img_delete;
  
  public static final int img_left_icon = com.mm.dss.accesscontrol.R.id.img_left_icon;
  
  public static final int img_left_sign = com.mm.dss.accesscontrol.R.id.img_left_sign;
  
  public static final int img_line = com.mm.dss.accesscontrol.R.id.img_line;
  
  public static final int img_marked = com.mm.dss.accesscontrol.R.id.img_marked;
  
  public static final int img_right_arrow = com.mm.dss.accesscontrol.R.id.img_right_arrow;
  
  public static final int img_right_sign = com.mm.dss.accesscontrol.R.id.img_right_sign;
  
  public static final int img_save = com.mm.dss.accesscontrol.R.id.img_save;
  
  public static final int img_search_icon = com.mm.dss.accesscontrol.R.id.img_search_icon;
  
  public static final int img_status_all_checkable = com.mm.dss.accesscontrol.R.id.img_status_all_checkable;
  
  public static final int img_status_checkable = com.mm.dss.accesscontrol.R.id.img_status_checkable;
  
  public static final int img_user_check = com.mm.dss.accesscontrol.R.id.img_user_check;
  
  public static final int indicator_dialog = com.mm.dss.accesscontrol.R.id.indicator_dialog;
  
  public static final int info = com.mm.dss.accesscontrol.R.id.info;
  
  public static final int invisible = com.mm.dss.accesscontrol.R.id.invisible;
  
  public static final int italic = com.mm.dss.accesscontrol.R.id.italic;
  
  public static final int item_list_search = com.mm.dss.accesscontrol.R.id.item_list_search;
  
  public static final int item_touch_helper_previous_elevation = com.mm.dss.accesscontrol.R.id.item_touch_helper_previous_elevation;
  
  public static final int iv_avatar = com.mm.dss.accesscontrol.R.id.iv_avatar;
  
  public static final int iv_back = com.mm.dss.accesscontrol.R.id.iv_back;
  
  public static final int iv_bread_text_line = com.mm.dss.accesscontrol.R.id.iv_bread_text_line;
  
  public static final int iv_calendar_last_month = com.mm.dss.accesscontrol.R.id.iv_calendar_last_month;
  
  public static final int iv_calendar_next_month = com.mm.dss.accesscontrol.R.id.iv_calendar_next_month;
  
  public static final int iv_cancel = com.mm.dss.accesscontrol.R.id.iv_cancel;
  
  public static final int iv_card = com.mm.dss.accesscontrol.R.id.iv_card;
  
  public static final int iv_close_dialog = com.mm.dss.accesscontrol.R.id.iv_close_dialog;
  
  public static final int iv_date_seek_bar_photo = com.mm.dss.accesscontrol.R.id.iv_date_seek_bar_photo;
  
  public static final int iv_delete = com.mm.dss.accesscontrol.R.id.iv_delete;
  
  public static final int iv_done = com.mm.dss.accesscontrol.R.id.iv_done;
  
  public static final int iv_file_content = com.mm.dss.accesscontrol.R.id.iv_file_content;
  
  public static final int iv_file_delete = com.mm.dss.accesscontrol.R.id.iv_file_delete;
  
  public static final int iv_fingerprint = com.mm.dss.accesscontrol.R.id.iv_fingerprint;
  
  public static final int iv_item_calendar_date_had_record = com.mm.dss.accesscontrol.R.id.iv_item_calendar_date_had_record;
  
  public static final int iv_key_show = com.mm.dss.accesscontrol.R.id.iv_key_show;
  
  public static final int iv_left = com.mm.dss.accesscontrol.R.id.iv_left;
  
  public static final int iv_next_month = com.mm.dss.accesscontrol.R.id.iv_next_month;
  
  public static final int iv_previous_month = com.mm.dss.accesscontrol.R.id.iv_previous_month;
  
  public static final int iv_right = com.mm.dss.accesscontrol.R.id.iv_right;
  
  public static final int iv_sex = com.mm.dss.accesscontrol.R.id.iv_sex;
  
  public static final int iv_type = com.mm.dss.accesscontrol.R.id.iv_type;
  
  public static final int iv_video_play_or_add = com.mm.dss.accesscontrol.R.id.iv_video_play_or_add;
  
  /**
   * lLayout_bg comes before label_day because the capital 'L' in its second place sorts before
   * 'a'.
   */
  public static final int lLayout_bg = com.mm.dss.accesscontrol.R.id.lLayout_bg;
  
  public static final int label_day = com.mm.dss.accesscontrol.R.id.label_day;
  
  public static final int label_hour = com.mm.dss.accesscontrol.R.id.label_hour;
  
  public static final int label_minute = com.mm.dss.accesscontrol.R.id.label_minute;
  
  public static final int label_month = com.mm.dss.accesscontrol.R.id.label_month;
  
  public static final int label_year = com.mm.dss.accesscontrol.R.id.label_year;
  
  public static final int labeled = com.mm.dss.accesscontrol.R.id.labeled;
  
  public static final int largeLabel = com.mm.dss.accesscontrol.R.id.largeLabel;
  
  public static final int layout_alarm_footer = com.mm.dss.accesscontrol.R.id.layout_alarm_footer;
  
  public static final int layout_all = com.mm.dss.accesscontrol.R.id.layout_all;
  
  public static final int layout_bottom_bar = com.mm.dss.accesscontrol.R.id.layout_bottom_bar;
  
  public static final int layout_history_items = com.mm.dss.accesscontrol.R.id.layout_history_items;
  
  public static final int layout_history_search = com.mm.dss.accesscontrol.R.id.layout_history_search;
  
  public static final int layout_left = com.mm.dss.accesscontrol.R.id.layout_left;
  
  public static final int layout_search_bar = com.mm.dss.accesscontrol.R.id.layout_search_bar;
  
  public static final int layout_viewpager_point = com.mm.dss.accesscontrol.R.id.layout_viewpager_point;
  
  public static final int left = com.mm.dss.accesscontrol.R.id.left;
  
  public static final int left_back_img = com.mm.dss.accesscontrol.R.id.left_back_img;
  
  /**
   * line1 and line3 appear without a line2. Each field exists only where R.id has an entry of that
   * exact name.
   */
  public static final int line1 = com.mm.dss.accesscontrol.R.id.line1;
  
  public static final int line3 = com.mm.dss.accesscontrol.R.id.line3;
  
  public static final int line_bottom = com.mm.dss.accesscontrol.R.id.line_bottom;
  
  public static final int line_top = com.mm.dss.accesscontrol.R.id.line_top;
  
  public static final int listMode = com.mm.dss.accesscontrol.R.id.listMode;
  
  public static final int list_item = com.mm.dss.accesscontrol.R.id.list_item;
  
  public static final int list_selector = com.mm.dss.accesscontrol.R.id.list_selector;
  
  public static final int ll_month_header = com.mm.dss.accesscontrol.R.id.ll_month_header;
  
  public static final int ll_progress = com.mm.dss.accesscontrol.R.id.ll_progress;
  
  public static final int ll_right = com.mm.dss.accesscontrol.R.id.ll_right;
  
  public static final int ll_wheel_container = com.mm.dss.accesscontrol.R.id.ll_wheel_container;
  
  public static final int llt_common_all = com.mm.dss.accesscontrol.R.id.llt_common_all;
  
  public static final int lly_access_alwaysclose = com.mm.dss.accesscontrol.R.id.lly_access_alwaysclose;
  
  public static final int lly_access_alwaysopen = com.mm.dss.accesscontrol.R.id.lly_access_alwaysopen;
  
  public static final int lly_access_reset = com.mm.dss.accesscontrol.R.id.lly_access_reset;
  
  public static final int lly_calendar_title = com.mm.dss.accesscontrol.R.id.lly_calendar_title;
  
  public static final int lly_del = com.mm.dss.accesscontrol.R.id.lly_del;
  
  public static final int lly_detail = com.mm.dss.accesscontrol.R.id.lly_detail;
  
  public static final int load_refresh_layout = com.mm.dss.accesscontrol.R.id.load_refresh_layout;
  
  public static final int loading_layout = com.mm.dss.accesscontrol.R.id.loading_layout;
  
  public static final int loading_progress = com.mm.dss.accesscontrol.R.id.loading_progress;
  
  public static final int location_select_city = com.mm.dss.accesscontrol.R.id.location_select_city;
  
  public static final int location_select_city_line = com.mm.dss.accesscontrol.R.id.location_select_city_line;
  
  public static final int location_select_dialog_close = com.mm.dss.accesscontrol.R.id.location_select_dialog_close;
  
  public static final int location_select_district = com.mm.dss.accesscontrol.R.id.location_select_district;
  
  public static final int location_select_district_line = com.mm.dss.accesscontrol.R.id.location_select_district_line;
  
  public static final int location_select_list_item_textview = com.mm.dss.accesscontrol.R.id.location_select_list_item_textview;
  
  public static final int location_select_location_list = com.mm.dss.accesscontrol.R.id.location_select_location_list;
  
  public static final int location_select_province = com.mm.dss.accesscontrol.R.id.location_select_province;
  
  public static final int location_select_province_line = com.mm.dss.accesscontrol.R.id.location_select_province_line;
  
  public static final int lottie_layer_name = com.mm.dss.accesscontrol.R.id.lottie_layer_name;
  
  public static final int lv_userdetail = com.mm.dss.accesscontrol.R.id.lv_userdetail;
  
  public static final int main_contain = com.mm.dss.accesscontrol.R.id.main_contain;
  
  public static final int manualOnly = com.mm.dss.accesscontrol.R.id.manualOnly;
  
  public static final int masked = com.mm.dss.accesscontrol.R.id.masked;
  
  public static final int media_actions = com.mm.dss.accesscontrol.R.id.media_actions;
  
  public static final int message = com.mm.dss.accesscontrol.R.id.message;
  
  public static final int middle = com.mm.dss.accesscontrol.R.id.middle;
  
  public static final int min = com.mm.dss.accesscontrol.R.id.min;
  
  public static final int mini = com.mm.dss.accesscontrol.R.id.mini;
  
  public static final int monday = com.mm.dss.accesscontrol.R.id.monday;
  
  public static final int month = com.mm.dss.accesscontrol.R.id.month;
  
  public static final int month_view = com.mm.dss.accesscontrol.R.id.month_view;
  
  public static final int mtrl_child_content_container = com.mm.dss.accesscontrol.R.id.mtrl_child_content_container;
  
  public static final int mtrl_internal_children_alpha_tag = com.mm.dss.accesscontrol.R.id.mtrl_internal_children_alpha_tag;
  
  public static final int multiple = com.mm.dss.accesscontrol.R.id.multiple;
  
  public static final int multiply = com.mm.dss.accesscontrol.R.id.multiply;
  
  public static final int navigation_header_container = com.mm.dss.accesscontrol.R.id.navigation_header_container;
  
  public static final int never = com.mm.dss.accesscontrol.R.id.never;
  
  public static final int none = com.mm.dss.accesscontrol.R.id.none;
  
  public static final int normal = com.mm.dss.accesscontrol.R.id.normal;
  
  public static final int notification_background = com.mm.dss.accesscontrol.R.id.notification_background;
  
  public static final int notification_main_column = com.mm.dss.accesscontrol.R.id.notification_main_column;
  
  public static final int notification_main_column_container = com.mm.dss.accesscontrol.R.id.notification_main_column_container;
  
  /**
   * num0 to num9 are followed by numX and then number, because 'X' sorts before 'b'. All twelve
   * are ordinary ID copies.
   */
  public static final int num0 = com.mm.dss.accesscontrol.R.id.num0;
  
  public static final int num1 = com.mm.dss.accesscontrol.R.id.num1;
  
  public static final int num2 = com.mm.dss.accesscontrol.R.id.num2;
  
  public static final int num3 = com.mm.dss.accesscontrol.R.id.num3;
  
  public static final int num4 = com.mm.dss.accesscontrol.R.id.num4;
  
  public static final int num5 = com.mm.dss.accesscontrol.R.id.num5;
  
  public static final int num6 = com.mm.dss.accesscontrol.R.id.num6;
  
  public static final int num7 = com.mm.dss.accesscontrol.R.id.num7;
  
  public static final int num8 = com.mm.dss.accesscontrol.R.id.num8;
  
  public static final int num9 = com.mm.dss.accesscontrol.R.id.num9;
  
  public static final int numX = com.mm.dss.accesscontrol.R.id.numX;
  
  public static final int number = com.mm.dss.accesscontrol.R.id.number;
  
  /**
   * options1 to options3 come before optionspicker because digits sort before lower-case letters.
   */
  public static final int options1 = com.mm.dss.accesscontrol.R.id.options1;
  
  public static final int options2 = com.mm.dss.accesscontrol.R.id.options2;
  
  public static final int options3 = com.mm.dss.accesscontrol.R.id.options3;
  
  public static final int optionspicker = com.mm.dss.accesscontrol.R.id.optionspicker;
  
  public static final int outline = com.mm.dss.accesscontrol.R.id.outline;
  
  public static final int outmost_container = com.mm.dss.accesscontrol.R.id.outmost_container;
  
  public static final int packed = com.mm.dss.accesscontrol.R.id.packed;
  
  public static final int parallax = com.mm.dss.accesscontrol.R.id.parallax;
  
  public static final int parent = com.mm.dss.accesscontrol.R.id.parent;
  
  public static final int parentPanel = com.mm.dss.accesscontrol.R.id.parentPanel;
  
  public static final int parent_matrix = com.mm.dss.accesscontrol.R.id.parent_matrix;
  
  public static final int percent = com.mm.dss.accesscontrol.R.id.percent;
  
  public static final int pin = com.mm.dss.accesscontrol.R.id.pin;
  
  public static final int point = com.mm.dss.accesscontrol.R.id.point;
  
  /**
   * progressBar and progressBar1 differ only by the trailing digit, and the shorter prefix sorts
   * first.
   */
  public static final int progressBar = com.mm.dss.accesscontrol.R.id.progressBar;
  
  public static final int progressBar1 = com.mm.dss.accesscontrol.R.id.progressBar1;
  
  public static final int progress_circular = com.mm.dss.accesscontrol.R.id.progress_circular;
  
  public static final int progress_horizontal = com.mm.dss.accesscontrol.R.id.progress_horizontal;
  
  /**
   * The four pull directions are listed alphabetically (Down, End, Start, Up), not in any
   * on-screen order.
   */
  public static final int pullDownFromTop = com.mm.dss.accesscontrol.R.id.pullDownFromTop;
  
  public static final int pullFromEnd = com.mm.dss.accesscontrol.R.id.pullFromEnd;
  
  public static final int pullFromStart = com.mm.dss.accesscontrol.R.id.pullFromStart;
  
  public static final int pullUpFromBottom = com.mm.dss.accesscontrol.R.id.pullUpFromBottom;
  
  public static final int pull_to_refresh_image = com.mm.dss.accesscontrol.R.id.pull_to_refresh_image;
  
  public static final int pull_to_refresh_progress = com.mm.dss.accesscontrol.R.id.pull_to_refresh_progress;
  
  public static final int pull_to_refresh_sub_text = com.mm.dss.accesscontrol.R.id.pull_to_refresh_sub_text;
  
  public static final int pull_to_refresh_text = com.mm.dss.accesscontrol.R.id.pull_to_refresh_text;
  
  public static final int radio = com.mm.dss.accesscontrol.R.id.radio;
  
  public static final int range = com.mm.dss.accesscontrol.R.id.range;
  
  public static final int recycler_user = com.mm.dss.accesscontrol.R.id.recycler_user;
  
  public static final int restart = com.mm.dss.accesscontrol.R.id.restart;
  
  public static final int reverse = com.mm.dss.accesscontrol.R.id.reverse;
  
  public static final int right = com.mm.dss.accesscontrol.R.id.right;
  
  public static final int right_icon = com.mm.dss.accesscontrol.R.id.right_icon;
  
  public static final int right_side = com.mm.dss.accesscontrol.R.id.right_side;
  
  public static final int rl_content = com.mm.dss.accesscontrol.R.id.rl_content;
  
  public static final int rl_layout = com.mm.dss.accesscontrol.R.id.rl_layout;
  
  public static final int rll_item = com.mm.dss.accesscontrol.R.id.rll_item;
  
  public static final int rly_access_bottommenu = com.mm.dss.accesscontrol.R.id.rly_access_bottommenu;
  
  public static final int rly_bread_item = com.mm.dss.accesscontrol.R.id.rly_bread_item;
  
  public static final int rly_card_detail = com.mm.dss.accesscontrol.R.id.rly_card_detail;
  
  public static final int rly_item_calendar_date = com.mm.dss.accesscontrol.R.id.rly_item_calendar_date;
  
  public static final int rly_msg = com.mm.dss.accesscontrol.R.id.rly_msg;
  
  public static final int rly_titlebar = com.mm.dss.accesscontrol.R.id.rly_titlebar;
  
  /**
   * rotate sits between rly_titlebar and rv_calendar_days because 'o' falls between 'l' and 'v'.
   */
  public static final int rotate = com.mm.dss.accesscontrol.R.id.rotate;
  
  public static final int rv_calendar_days = com.mm.dss.accesscontrol.R.id.rv_calendar_days;
  
  public static final int rv_picker_view_topbar = com.mm.dss.accesscontrol.R.id.rv_picker_view_topbar;
  
  public static final int saturday = com.mm.dss.accesscontrol.R.id.saturday;
  
  public static final int save_image_matrix = com.mm.dss.accesscontrol.R.id.save_image_matrix;
  
  public static final int save_non_transition_alpha = com.mm.dss.accesscontrol.R.id.save_non_transition_alpha;
  
  public static final int save_scale_type = com.mm.dss.accesscontrol.R.id.save_scale_type;
  
  public static final int screen = com.mm.dss.accesscontrol.R.id.screen;
  
  public static final int scroll = com.mm.dss.accesscontrol.R.id.scroll;
  
  /**
   * scrollIndicatorDown, scrollIndicatorUp, scrollView, scrollable and scrollview are five
   * separate fields. scrollView and scrollview differ only in case and each copies its own R.id
   * entry.
   */
  public static final int scrollIndicatorDown = com.mm.dss.accesscontrol.R.id.scrollIndicatorDown;
  
  public static final int scrollIndicatorUp = com.mm.dss.accesscontrol.R.id.scrollIndicatorUp;
  
  public static final int scrollView = com.mm.dss.accesscontrol.R.id.scrollView;
  
  public static final int scrollable = com.mm.dss.accesscontrol.R.id.scrollable;
  
  /**
   * This lower-case scrollview is a separate field from scrollView above, so callers must use the
   * exact spelling.
   */
  public static final int scrollview = com.mm.dss.accesscontrol.R.id.scrollview;
  
  public static final int search_badge = com.mm.dss.accesscontrol.R.id.search_badge;
  
  public static final int search_bar = com.mm.dss.accesscontrol.R.id.search_bar;
  
  public static final int search_button = com.mm.dss.accesscontrol.R.id.search_button;
  
  public static final int search_close_btn = com.mm.dss.accesscontrol.R.id.search_close_btn;
  
  public static final int search_edit_frame = com.mm.dss.accesscontrol.R.id.search_edit_frame;
  
  public static final int search_go_btn = com.mm.dss.accesscontrol.R.id.search_go_btn;
  
  public static final int search_lv_tips = com.mm.dss.accesscontrol.R.id.search_lv_tips;
  
  public static final int search_mag_icon = com.mm.dss.accesscontrol.R.id.search_mag_icon;
  
  public static final int search_plate = com.mm.dss.accesscontrol.R.id.search_plate;
  
  public static final int search_src_text = com.mm.dss.accesscontrol.R.id.search_src_text;
  
  public static final int search_voice_btn = com.mm.dss.accesscontrol.R.id.search_voice_btn;
  
  public static final int second = com.mm.dss.accesscontrol.R.id.second;
  
  public static final int select_dialog_listview = com.mm.dss.accesscontrol.R.id.select_dialog_listview;
  
  public static final int selected = com.mm.dss.accesscontrol.R.id.selected;
  
  public static final int selected_view = com.mm.dss.accesscontrol.R.id.selected_view;
  
  public static final int shortcut = com.mm.dss.accesscontrol.R.id.shortcut;
  
  public static final int showCustom = com.mm.dss.accesscontrol.R.id.showCustom;
  
  public static final int showHome = com.mm.dss.accesscontrol.R.id.showHome;
  
  public static final int showTitle = com.mm.dss.accesscontrol.R.id.showTitle;
  
  public static final int single = com.mm.dss.accesscontrol.R.id.single;
  
  public static final int smallLabel = com.mm.dss.accesscontrol.R.id.smallLabel;
  
  public static final int snackbar_action = com.mm.dss.accesscontrol.R.id.snackbar_action;
  
  public static final int snackbar_text = com.mm.dss.accesscontrol.R.id.snackbar_text;
  
  public static final int snap = com.mm.dss.accesscontrol.R.id.snap;
  
  public static final int spacer = com.mm.dss.accesscontrol.R.id.spacer;
  
  public static final int split_action_bar = com.mm.dss.accesscontrol.R.id.split_action_bar;
  
  public static final int spread = com.mm.dss.accesscontrol.R.id.spread;
  
  public static final int spread_inside = com.mm.dss.accesscontrol.R.id.spread_inside;
  
  public static final int src_atop = com.mm.dss.accesscontrol.R.id.src_atop;
  
  public static final int src_in = com.mm.dss.accesscontrol.R.id.src_in;
  
  public static final int src_over = com.mm.dss.accesscontrol.R.id.src_over;
  
  /**
   * start sits among fields taken from many different layouts; the list is one flat set of names
   * with no grouping.
   */
  public static final int start = com.mm.dss.accesscontrol.R.id.start;
  
  public static final int status_bar_latest_event_content = com.mm.dss.accesscontrol.R.id.status_bar_latest_event_content;
  
  public static final int stretch = com.mm.dss.accesscontrol.R.id.stretch;
  
  public static final int submenuarrow = com.mm.dss.accesscontrol.R.id.submenuarrow;
  
  public static final int submit_area = com.mm.dss.accesscontrol.R.id.submit_area;
  
  public static final int sunday = com.mm.dss.accesscontrol.R.id.sunday;
  
  public static final int tabMode = com.mm.dss.accesscontrol.R.id.tabMode;
  
  public static final int tab_access = com.mm.dss.accesscontrol.R.id.tab_access;
  
  public static final int tab_anim = com.mm.dss.accesscontrol.R.id.tab_anim;
  
  public static final int tab_radio_btn = com.mm.dss.accesscontrol.R.id.tab_radio_btn;
  
  public static final int tab_text = com.mm.dss.accesscontrol.R.id.tab_text;
  
  public static final int tab_tip_layout = com.mm.dss.accesscontrol.R.id.tab_tip_layout;
  
  public static final int tab_tip_text = com.mm.dss.accesscontrol.R.id.tab_tip_text;
  
  /**
   * The tag_ entries are ints like the rest. Whether a caller uses one as a view ID or a tag key
   * depends on that caller, not on this class.
   */
  public static final int tablayout = com.mm.dss.accesscontrol.R.id.tablayout;
  
  public static final int tag_transition_group = com.mm.dss.accesscontrol.R.id.tag_transition_group;
  
  public static final int tag_unhandled_key_event_manager = com.mm.dss.accesscontrol.R.id.tag_unhandled_key_event_manager;
  
  public static final int tag_unhandled_key_listeners = com.mm.dss.accesscontrol.R.id.tag_unhandled_key_listeners;
  
  public static final int text = com.mm.dss.accesscontrol.R.id.text;
  
  public static final int text2 = com.mm.dss.accesscontrol.R.id.text2;
  
  public static final int textSpacerNoButtons = com.mm.dss.accesscontrol.R.id.textSpacerNoButtons;
  
  public static final int textSpacerNoTitle = com.mm.dss.accesscontrol.R.id.textSpacerNoTitle;
  
  public static final int text_input_password_toggle = com.mm.dss.accesscontrol.R.id.text_input_password_toggle;
  
  public static final int text_left = com.mm.dss.accesscontrol.R.id.text_left;
  
  public static final int text_right = com.mm.dss.accesscontrol.R.id.text_right;
  
  public static final int textinput_counter = com.mm.dss.accesscontrol.R.id.textinput_counter;
  
  public static final int textinput_error = com.mm.dss.accesscontrol.R.id.textinput_error;
  
  public static final int textinput_helper_text = com.mm.dss.accesscontrol.R.id.textinput_helper_text;
  
  public static final int thursday = com.mm.dss.accesscontrol.R.id.thursday;
  
  public static final int time = com.mm.dss.accesscontrol.R.id.time;
  
  public static final int timepicker = com.mm.dss.accesscontrol.R.id.timepicker;
  
  public static final int tip_img = com.mm.dss.accesscontrol.R.id.tip_img;
  
  public static final int tip_txt = com.mm.dss.accesscontrol.R.id.tip_txt;
  
  public static final int title = com.mm.dss.accesscontrol.R.id.title;
  
  public static final int titleDividerNoCustom = com.mm.dss.accesscontrol.R.id.titleDividerNoCustom;
  
  /**
   * The title_bar_ names mix capitals inside them (centerTxt, leftImg), and they still sort by
   * plain character code.
   */
  public static final int title_bar_centerTxt = com.mm.dss.accesscontrol.R.id.title_bar_centerTxt;
  
  public static final int title_bar_leftImg = com.mm.dss.accesscontrol.R.id.title_bar_leftImg;
  
  public static final int title_bar_leftTxt = com.mm.dss.accesscontrol.R.id.title_bar_leftTxt;
  
  public static final int title_bar_rightImg = com.mm.dss.accesscontrol.R.id.title_bar_rightImg;
  
  public static final int title_bar_rightTxt = com.mm.dss.accesscontrol.R.id.title_bar_rightTxt;
  
  public static final int title_center = com.mm.dss.accesscontrol.R.id.title_center;
  
  public static final int title_template = com.mm.dss.accesscontrol.R.id.title_template;
  
  public static final int title_tv = com.mm.dss.accesscontrol.R.id.title_tv;
  
  public static final int top = com.mm.dss.accesscontrol.R.id.top;
  
  public static final int topPanel = com.mm.dss.accesscontrol.R.id.topPanel;
  
  public static final int touch_outside = com.mm.dss.accesscontrol.R.id.touch_outside;
  
  public static final int transition_current_scene = com.mm.dss.accesscontrol.R.id.transition_current_scene;
  
  public static final int transition_layout_save = com.mm.dss.accesscontrol.R.id.transition_layout_save;
  
  public static final int transition_position = com.mm.dss.accesscontrol.R.id.transition_position;
  
  public static final int transition_scene_layoutid_cache = com.mm.dss.accesscontrol.R.id.transition_scene_layoutid_cache;
  
  public static final int transition_transform = com.mm.dss.accesscontrol.R.id.transition_transform;
  
  public static final int tuesday = com.mm.dss.accesscontrol.R.id.tuesday;
  
  /**
   * tvTitle sorts before tv_bread_item because the capital 'T' comes before '_'.
   */
  public static final int tvTitle = com.mm.dss.accesscontrol.R.id.tvTitle;
  
  public static final int tv_bread_item = com.mm.dss.accesscontrol.R.id.tv_bread_item;
  
  public static final int tv_calendar_month = com.mm.dss.accesscontrol.R.id.tv_calendar_month;
  
  public static final int tv_cancel = com.mm.dss.accesscontrol.R.id.tv_cancel;
  
  public static final int tv_confirm = com.mm.dss.accesscontrol.R.id.tv_confirm;
  
  public static final int tv_date_seek_bar_time = com.mm.dss.accesscontrol.R.id.tv_date_seek_bar_time;
  
  public static final int tv_day_name = com.mm.dss.accesscontrol.R.id.tv_day_name;
  
  public static final int tv_day_number = com.mm.dss.accesscontrol.R.id.tv_day_number;
  
  public static final int tv_item_calendar_date = com.mm.dss.accesscontrol.R.id.tv_item_calendar_date;
  
  public static final int tv_key_show = com.mm.dss.accesscontrol.R.id.tv_key_show;
  
  public static final int tv_left = com.mm.dss.accesscontrol.R.id.tv_left;
  
  public static final int tv_main_title = com.mm.dss.accesscontrol.R.id.tv_main_title;
  
  public static final int tv_month_name = com.mm.dss.accesscontrol.R.id.tv_month_name;
  
  public static final int tv_msg = com.mm.dss.accesscontrol.R.id.tv_msg;
  
  public static final int tv_pager_dialog_msg = com.mm.dss.accesscontrol.R.id.tv_pager_dialog_msg;
  
  public static final int tv_pager_dialog_title = com.mm.dss.accesscontrol.R.id.tv_pager_dialog_title;
  
  public static final int tv_range_end_date = com.mm.dss.accesscontrol.R.id.tv_range_end_date;
  
  public static final int tv_range_start_date = com.mm.dss.accesscontrol.R.id.tv_range_start_date;
  
  public static final int tv_rate_info = com.mm.dss.accesscontrol.R.id.tv_rate_info;
  
  public static final int tv_right = com.mm.dss.accesscontrol.R.id.tv_right;
  
  public static final int tv_sub_title = com.mm.dss.accesscontrol.R.id.tv_sub_title;
  
  public static final int tv_tab_title = com.mm.dss.accesscontrol.R.id.tv_tab_title;
  
  public static final int tv_third_title = com.mm.dss.accesscontrol.R.id.tv_third_title;
  
  public static final int tv_title = com.mm.dss.accesscontrol.R.id.tv_title;
  
  public static final int tv_title_name = com.mm.dss.accesscontrol.R.id.tv_title_name;
  
  public static final int tv_toast = com.mm.dss.accesscontrol.R.id.tv_toast;
  
  public static final int tx_access_search = com.mm.dss.accesscontrol.R.id.tx_access_search;
  
  public static final int tx_all = com.mm.dss.accesscontrol.R.id.tx_all;
  
  public static final int tx_cancel = com.mm.dss.accesscontrol.R.id.tx_cancel;
  
  public static final int tx_clear_all = com.mm.dss.accesscontrol.R.id.tx_clear_all;
  
  public static final int tx_content = com.mm.dss.accesscontrol.R.id.tx_content;
  
  public static final int tx_detail_content = com.mm.dss.accesscontrol.R.id.tx_detail_content;
  
  public static final int tx_empty_title = com.mm.dss.accesscontrol.R.id.tx_empty_title;
  
  public static final int tx_history_title = com.mm.dss.accesscontrol.R.id.tx_history_title;
  
  public static final int tx_search_cancel = com.mm.dss.accesscontrol.R.id.tx_search_cancel;
  
  public static final int tx_select_all = com.mm.dss.accesscontrol.R.id.tx_select_all;
  
  public static final int tx_status_name = com.mm.dss.accesscontrol.R.id.tx_status_name;
  
  public static final int tx_sub_title = com.mm.dss.accesscontrol.R.id.tx_sub_title;
  
  public static final int tx_sure = com.mm.dss.accesscontrol.R.id.tx_sure;
  
  public static final int tx_tab = com.mm.dss.accesscontrol.R.id.tx_tab;
  
  public static final int tx_tab_tip = com.mm.dss.accesscontrol.R.id.tx_tab_tip;
  
  public static final int tx_title = com.mm.dss.accesscontrol.R.id.tx_title;
  
  public static final int tx_title_right = com.mm.dss.accesscontrol.R.id.tx_title_right;
  
  public static final int tx_user_empty = com.mm.dss.accesscontrol.R.id.tx_user_empty;
  
  public static final int tx_user_id = com.mm.dss.accesscontrol.R.id.tx_user_id;
  
  public static final int tx_user_name = com.mm.dss.accesscontrol.R.id.tx_user_name;
  
  /**
   * The txt_access_ fields follow the same rule as every line here: the right side must name an
   * existing R.id field, or the class does not compile.
   */
  public static final int txt_access_cancel = com.mm.dss.accesscontrol.R.id.txt_access_cancel;
  
  public static final int txt_access_closedoor = com.mm.dss.accesscontrol.R.id.txt_access_closedoor;
  
  public static final int txt_access_confirm = com.mm.dss.accesscontrol.R.id.txt_access_confirm;
  
  public static final int txt_access_opendoor = com.mm.dss.accesscontrol.R.id.txt_access_opendoor;
  
  public static final int txt_access_setting = com.mm.dss.accesscontrol.R.id.txt_access_setting;
  
  public static final int txt_access_video = com.mm.dss.accesscontrol.R.id.txt_access_video;
  
  public static final int txt_cancel = com.mm.dss.accesscontrol.R.id.txt_cancel;
  
  public static final int txt_department = com.mm.dss.accesscontrol.R.id.txt_department;
  
  public static final int txt_department_detail = com.mm.dss.accesscontrol.R.id.txt_department_detail;
  
  public static final int txt_duration = com.mm.dss.accesscontrol.R.id.txt_duration;
  
  public static final int txt_email = com.mm.dss.accesscontrol.R.id.txt_email;
  
  public static final int txt_email_detail = com.mm.dss.accesscontrol.R.id.txt_email_detail;
  
  public static final int txt_id = com.mm.dss.accesscontrol.R.id.txt_id;
  
  public static final int txt_id_detail = com.mm.dss.accesscontrol.R.id.txt_id_detail;
  
  public static final int txt_level = com.mm.dss.accesscontrol.R.id.txt_level;
  
  public static final int txt_message = com.mm.dss.accesscontrol.R.id.txt_message;
  
  public static final int txt_name = com.mm.dss.accesscontrol.R.id.txt_name;
  
  public static final int txt_phone = com.mm.dss.accesscontrol.R.id.txt_phone;
  
  public static final int txt_phone_detail = com.mm.dss.accesscontrol.R.id.txt_phone_detail;
  
  public static final int txt_search_input = com.mm.dss.accesscontrol.R.id.txt_search_input;
  
  public static final int txt_time_down = com.mm.dss.accesscontrol.R.id.txt_time_down;
  
  public static final int txt_time_up = com.mm.dss.accesscontrol.R.id.txt_time_up;
  
  public static final int txt_tip = com.mm.dss.accesscontrol.R.id.txt_tip;
  
  public static final int txt_validperiod = com.mm.dss.accesscontrol.R.id.txt_validperiod;
  
  public static final int txt_validperiod_detail = com.mm.dss.accesscontrol.R.id.txt_validperiod_detail;
  
  /**
   * uniform, unlabeled, up and useLogo are ordinary copies. Their nearness in the list comes only
   * from sorting.
   */
  public static final int uniform = com.mm.dss.accesscontrol.R.id.uniform;
  
  public static final int unlabeled = com.mm.dss.accesscontrol.R.id.unlabeled;
  
  public static final int up = com.mm.dss.accesscontrol.R.id.up;
  
  public static final int useLogo = com.mm.dss.accesscontrol.R.id.useLogo;
  
  public static final int vertical = com.mm.dss.accesscontrol.R.id.vertical;
  
  public static final int view_fill_blank = com.mm.dss.accesscontrol.R.id.view_fill_blank;
  
  public static final int view_left_line = com.mm.dss.accesscontrol.R.id.view_left_line;
  
  public static final int view_loading = com.mm.dss.accesscontrol.R.id.view_loading;
  
  public static final int view_offset_helper = com.mm.dss.accesscontrol.R.id.view_offset_helper;
  
  public static final int view_pager = com.mm.dss.accesscontrol.R.id.view_pager;
  
  public static final int view_progress = com.mm.dss.accesscontrol.R.id.view_progress;
  
  public static final int view_right_line = com.mm.dss.accesscontrol.R.id.view_right_line;
  
  public static final int viewpager_inner = com.mm.dss.accesscontrol.R.id.viewpager_inner;
  
  public static final int visible = com.mm.dss.accesscontrol.R.id.visible;
  
  public static final int vp_dialog = com.mm.dss.accesscontrol.R.id.vp_dialog;
  
  public static final int webview = com.mm.dss.accesscontrol.R.id.webview;
  
  public static final int wednesday = com.mm.dss.accesscontrol.R.id.wednesday;
  
  /**
   * wheel_picker_title and wheel_second sit among the wheel_ unit names only because of
   * alphabetical order.
   */
  public static final int wheel_day = com.mm.dss.accesscontrol.R.id.wheel_day;
  
  public static final int wheel_hour = com.mm.dss.accesscontrol.R.id.wheel_hour;
  
  public static final int wheel_minute = com.mm.dss.accesscontrol.R.id.wheel_minute;
  
  public static final int wheel_month = com.mm.dss.accesscontrol.R.id.wheel_month;
  
  public static final int wheel_picker_title = com.mm.dss.accesscontrol.R.id.wheel_picker_title;
  
  public static final int wheel_second = com.mm.dss.accesscontrol.R.id.wheel_second;
  
  public static final int wheel_view = com.mm.dss.accesscontrol.R.id.wheel_view;
  
  public static final int wheel_year = com.mm.dss.accesscontrol.R.id.wheel_year;
  
  public static final int withText = com.mm.dss.accesscontrol.R.id.withText;
  
  public static final int wrap = com.mm.dss.accesscontrol.R.id.wrap;
  
  public static final int wrap_content = com.mm.dss.accesscontrol.R.id.wrap_content;
  
  /**
   * year is the last field because it is the last name in character-code order. A new name that
   * sorts after it belongs below this line.
   */
  public static final int year = com.mm.dss.accesscontrol.R.id.year;
  
  /**
   * Private and empty, so no code outside the class can create an instance. The fields need none,
   * since they are all static.
   */
  private R$id() {}
}
