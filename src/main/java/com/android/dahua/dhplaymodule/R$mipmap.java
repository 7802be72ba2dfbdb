/*
 * Gives names to fixed int identifiers in the form that Android resource lookups such as
 * Resources.getDrawable or ImageView.setImageResource accept, so callers can name an image by a
 * field rather than a raw number. There is no behavior and no shared mutable state: callers only
 * read the static fields, and the class cannot be created or extended. Every field is a
 * compile-time constant, so each calling class gets the value copied in when it is compiled.
 * Values rise strictly from top to bottom, so no two names share a value.
 */
package com.android.dahua.dhplaymodule;

/**
 * Being final with only a private constructor, the class can't be subclassed or instantiated from
 * outside, so static field access is the only way to use it. None of the values is 0, which
 * Android treats as "no resource", so a variable holding 0 can mean "no image" without clashing
 * with any entry here.
 */
public final class R$mipmap {
    /**
     * Each field is static final int with a literal initializer, which makes it a compile-time
     * constant under Java rules. Other classes get the number copied into their own bytecode, so a
     * changed value here only reaches classes that are recompiled against it; a stale class keeps
     * the old number and may load the wrong image or fail with Resources.NotFoundException.
     */
    public static final int add = 2131623945;

    /**
     * Values rise with the alphabetical order of the names throughout the listing, for example add
     * 2131623945 < bg_video_empty_cover 2131623955 < btn_close 2131623964. That property is what
     * proves the values are unique, and it is a fact about these literals only; the type system
     * does not enforce it.
     */
    public static final int bg_video_empty_cover = 2131623955;

    /**
     * Because the constants are distinct compile-time ints, they can serve as case labels in one
     * switch statement with no duplicate-label error, for example mapping a clicked icon id back
     * to an action.
     */
    public static final int btn_close = 2131623964;

    /**
     * btn_h 2131623965 and btn_n 2131623966 differ by exactly 1, as many sibling variants in this
     * listing do. That adjacency holds only for these literals, so code that computes one variant
     * as another plus 1 is tied to this exact listing; referencing each field by name keeps
     * working if the numbers change.
     */
    public static final int btn_h = 2131623965;

    public static final int btn_n = 2131623966;

    /**
     * The five calendar_dialog values run without a break from 2131623967 to 2131623971: left
     * normal/press, right normal/press, then video_tape. A caller that swaps between the normal
     * and press variants of one arrow must keep both ids, since neither is stored with the other.
     */
    public static final int calendar_dialog_left_normal = 2131623967;

    public static final int calendar_dialog_left_press = 2131623968;

    public static final int calendar_dialog_right_normal = 2131623969;

    public static final int calendar_dialog_right_press = 2131623970;

    public static final int calendar_dialog_video_tape = 2131623971;

    /**
     * common_loading_circle is 2131623972 and common_title_back_n is 2131623975. The gap of 3
     * shows that adjacency between unrelated stems is not guaranteed even when the values are
     * close.
     */
    public static final int common_loading_circle = 2131623972;

    public static final int common_title_back_n = 2131623975;

    /**
     * The two common_title_org variants sit at 2131623976 and 2131623977, one apart. Like every
     * other pair here they are separate ints, and which one is shown is decided wherever the value
     * is used.
     */
    public static final int common_title_org_n = 2131623976;

    public static final int common_title_org_p = 2131623977;

    /**
     * date_seek_bar_default at 2131623978 is followed by file_delete at 2131624006. The jump of 28
     * is why arithmetic across stems gives meaningless ids.
     */
    public static final int date_seek_bar_default = 2131623978;

    public static final int file_delete = 2131624006;

    /**
     * guide_start_normal 2131624012 and guide_start_press 2131624013 form a two-state pair. An
     * Android lookup resolves each id on its own, so an unknown id throws
     * Resources.NotFoundException rather than falling back to the other state.
     */
    public static final int guide_start_normal = 2131624012;

    public static final int guide_start_press = 2131624013;

    /**
     * ic_launcher is an ordinary int constant like its neighbors here. Nothing in this class ties
     * it to any other part of the app; each use site reads the value on its own.
     */
    public static final int ic_launcher = 2131624019;

    /**
     * icon_comm_empty 2131624060 starts a run that continues through icon_common_select_all
     * 2131624074 and icon_default_bg 2131624075 with no gap, 16 consecutive values in all.
     */
    public static final int icon_comm_empty = 2131624060;

    /**
     * The icon_common entries cover four *_empty images (alarm, collect, device, history, map make
     * five with map_empty), back variants with suffixes h, hb, n, white_n and white_p, two check
     * variants, and the search and select_all images. Each suffix is a separate field, so adding a
     * new variant needs a new constant, not a computed offset.
     */
    public static final int icon_common_alarm_empty = 2131624061;

    public static final int icon_common_back_h = 2131624062;

    public static final int icon_common_back_hb = 2131624063;

    public static final int icon_common_back_n = 2131624064;

    public static final int icon_common_back_white_n = 2131624065;

    public static final int icon_common_back_white_p = 2131624066;

    public static final int icon_common_check_h = 2131624067;

    public static final int icon_common_check_n = 2131624068;

    /**
     * Five icon_common_*_empty names sit apart in the alphabet but keep rising values (2131624069,
     * 2131624070, 2131624071, 2131624072 with alarm at 2131624061). A lookup table keyed by these
     * ids must list each one explicitly.
     */
    public static final int icon_common_collect_empty = 2131624069;

    public static final int icon_common_device_empty = 2131624070;

    public static final int icon_common_history_empty = 2131624071;

    public static final int icon_common_map_empty = 2131624072;

    public static final int icon_common_search = 2131624073;

    public static final int icon_common_select_all = 2131624074;

    /**
     * icon_default_bg 2131624075 is followed by icon_delete 2131624077; the gap of 2 between close
     * names is another case where adjacency can't be assumed.
     */
    public static final int icon_default_bg = 2131624075;

    public static final int icon_delete = 2131624077;

    public static final int icon_delete_pad = 2131624078;

    public static final int icon_edit_search = 2131624079;

    /**
     * The icon_grouptree family runs from 2131624085 to 2131624129. alarm_input has an h and an n
     * variant at 2131624085 and 2131624086.
     */
    public static final int icon_grouptree_alarm_input_h = 2131624085;

    public static final int icon_grouptree_alarm_input_n = 2131624086;

    /**
     * Four channel kinds (fisheye, halfbool, normal, ptz) each have offline, offline2, online and
     * online2 entries, 16 constants at 2131624087 through 2131624102. Within one kind the order is
     * offline, offline2, online, online2, for example fisheye 87, 88, 89, 90 in the last two
     * digits.
     */
    public static final int icon_grouptree_channel_fisheye_offline = 2131624087;

    public static final int icon_grouptree_channel_fisheye_offline2 = 2131624088;

    public static final int icon_grouptree_channel_fisheye_online = 2131624089;

    public static final int icon_grouptree_channel_fisheye_online2 = 2131624090;

    public static final int icon_grouptree_channel_halfbool_offline = 2131624091;

    public static final int icon_grouptree_channel_halfbool_offline2 = 2131624092;

    public static final int icon_grouptree_channel_halfbool_online = 2131624093;

    public static final int icon_grouptree_channel_halfbool_online2 = 2131624094;

    /**
     * The normal channel block sits at 2131624095 to 2131624098, between halfbool (91 to 94) and
     * ptz (99 to 102). A caller picking by kind and online state needs all four fields per kind,
     * since no formula over these names is defined here.
     */
    public static final int icon_grouptree_channel_normal_offline = 2131624095;

    public static final int icon_grouptree_channel_normal_offline2 = 2131624096;

    public static final int icon_grouptree_channel_normal_online = 2131624097;

    public static final int icon_grouptree_channel_normal_online2 = 2131624098;

    public static final int icon_grouptree_channel_ptz_offline = 2131624099;

    public static final int icon_grouptree_channel_ptz_offline2 = 2131624100;

    public static final int icon_grouptree_channel_ptz_online = 2131624101;

    public static final int icon_grouptree_channel_ptz_online2 = 2131624102;

    /**
     * The device entries follow the same offline/offline2/online/online2 order at 2131624108 to
     * 2131624111, after a gap of 6 from the last ptz channel value.
     */
    public static final int icon_grouptree_device_offline = 2131624108;

    public static final int icon_grouptree_device_offline2 = 2131624109;

    public static final int icon_grouptree_device_online = 2131624110;

    public static final int icon_grouptree_device_online2 = 2131624111;

    /**
     * The door entries split channel images by open or closed state and by online or offline
     * state, four fields 2131624112 to 2131624115, then two door_device fields 2131624116 and
     * 2131624117. Unlike the channel kinds above, the door ones have no *2 variants.
     */
    public static final int icon_grouptree_door_channel_closeoffline = 2131624112;

    public static final int icon_grouptree_door_channel_closeonline = 2131624113;

    public static final int icon_grouptree_door_channel_openoffline = 2131624114;

    public static final int icon_grouptree_door_channel_openonline = 2131624115;

    public static final int icon_grouptree_door_device_offline = 2131624116;

    public static final int icon_grouptree_door_device_online = 2131624117;

    /**
     * The favourite, organize and preview pairs each have a base name and a name ending in 2:
     * favourite 2131624119 and 2131624120, organize 2131624122 and 2131624123, preview 2131624124
     * and 2131624125.
     */
    public static final int icon_grouptree_favourite_online = 2131624119;

    public static final int icon_grouptree_favourite_online2 = 2131624120;

    public static final int icon_grouptree_organize_online = 2131624122;

    public static final int icon_grouptree_organize_online2 = 2131624123;

    public static final int icon_grouptree_preview = 2131624124;

    public static final int icon_grouptree_preview2 = 2131624125;

    /**
     * preview_check has four fields, n, n2, p and p2, at 2131624126 through 2131624129, ending the
     * grouptree family.
     */
    public static final int icon_grouptree_preview_check_n = 2131624126;

    public static final int icon_grouptree_preview_check_n2 = 2131624127;

    public static final int icon_grouptree_preview_check_p = 2131624128;

    public static final int icon_grouptree_preview_check_p2 = 2131624129;

    /**
     * icon_local_export has d, h and n variants plus white_n and white_p, five consecutive values
     * 2131624145 to 2131624149.
     */
    public static final int icon_local_export_d = 2131624145;

    public static final int icon_local_export_h = 2131624146;

    public static final int icon_local_export_n = 2131624147;

    public static final int icon_local_export_white_n = 2131624148;

    public static final int icon_local_export_white_p = 2131624149;

    /**
     * Eight icon_play_local fields run from 2131624215 to 2131624222. pause has plain, p, white
     * and white_p variants, while play has plain, p and white_p, with no plain white entry; code
     * that builds these pairs symmetrically has no play_white field to use.
     */
    public static final int icon_play_local_files_delete = 2131624215;

    public static final int icon_play_local_pause = 2131624216;

    public static final int icon_play_local_pause_p = 2131624217;

    public static final int icon_play_local_pause_white = 2131624218;

    public static final int icon_play_local_pause_white_p = 2131624219;

    public static final int icon_play_local_play = 2131624220;

    public static final int icon_play_local_play_p = 2131624221;

    public static final int icon_play_local_play_white_p = 2131624222;

    /**
     * icon_search 2131624229, icon_video_default_pre 2131624235 and icon_video_play 2131624237 are
     * lone entries with no state variants here.
     */
    public static final int icon_search = 2131624229;

    public static final int icon_video_default_pre = 2131624235;

    public static final int icon_video_play = 2131624237;

    /**
     * The item arrow fields come in n/p pairs: bottom at 2131624282 and 2131624283, up at
     * 2131624287 and 2131624288.
     */
    public static final int item_bottom_arrow_n = 2131624282;

    public static final int item_bottom_arrow_p = 2131624283;

    public static final int item_up_arrow_n = 2131624287;

    public static final int item_up_arrow_p = 2131624288;

    /**
     * Eight keyboard fields hold n/p pairs for four keys, consecutive from 2131624289 to
     * 2131624296, with each n value one below its p value.
     */
    public static final int keyboard_alphabet_delete_n = 2131624289;

    public static final int keyboard_alphabet_delete_p = 2131624290;

    public static final int keyboard_alphabet_key_n = 2131624291;

    public static final int keyboard_alphabet_key_p = 2131624292;

    public static final int keyboard_change_number_n = 2131624293;

    public static final int keyboard_change_number_p = 2131624294;

    public static final int keyboard_number_delete_n = 2131624295;

    public static final int keyboard_number_delete_p = 2131624296;

    /**
     * pad_favourite_new_folder_icon 2131624316 and play 2131624324 are single entries.
     */
    public static final int pad_favourite_new_folder_icon = 2131624316;

    public static final int play = 2131624324;

    /**
     * The play_back_hor family runs from 2131624325 to 2131624361. Most controls have three
     * fields, disable, normal and press, in that order; for back_interval these are 2131624325,
     * 2131624326 and 2131624327.
     */
    public static final int play_back_hor_back_interval_disable = 2131624325;

    public static final int play_back_hor_back_interval_normal = 2131624326;

    public static final int play_back_hor_back_interval_press = 2131624327;

    /**
     * backplay, backsuspend and capture each repeat the disable/normal/press order, so
     * backplay_disable 2131624328 is 3 above back_interval_disable 2131624325.
     */
    public static final int play_back_hor_backplay_disable = 2131624328;

    public static final int play_back_hor_backplay_normal = 2131624329;

    public static final int play_back_hor_backplay_press = 2131624330;

    public static final int play_back_hor_backsuspend_disable = 2131624331;

    public static final int play_back_hor_backsuspend_normal = 2131624332;

    public static final int play_back_hor_backsuspend_press = 2131624333;

    public static final int play_back_hor_capture_disable = 2131624334;

    public static final int play_back_hor_capture_normal = 2131624335;

    public static final int play_back_hor_capture_press = 2131624336;

    public static final int play_back_hor_front_interval_disable = 2131624337;

    public static final int play_back_hor_front_interval_normal = 2131624338;

    public static final int play_back_hor_front_interval_press = 2131624339;

    public static final int play_back_hor_play_disable = 2131624340;

    public static final int play_back_hor_play_normal = 2131624341;

    public static final int play_back_hor_play_press = 2131624342;

    /**
     * record has a fourth variant, record_ing, at 2131624344, between disable 2131624343 and
     * normal 2131624345. Stepping by 3 through this family therefore goes wrong from record
     * onward: reduce_disable is 2131624347, not 2131624346.
     */
    public static final int play_back_hor_record_disable = 2131624343;

    public static final int play_back_hor_record_ing = 2131624344;

    public static final int play_back_hor_record_normal = 2131624345;

    public static final int play_back_hor_record_press = 2131624346;

    public static final int play_back_hor_reduce_disable = 2131624347;

    public static final int play_back_hor_reduce_normal = 2131624348;

    public static final int play_back_hor_reduce_press = 2131624349;

    /**
     * soundoff and soundon are separate three-state controls at 2131624350 to 2131624352 and
     * 2131624353 to 2131624355. Showing sound state means choosing between two whole groups, not
     * between suffixes of one stem.
     */
    public static final int play_back_hor_soundoff_disable = 2131624350;

    public static final int play_back_hor_soundoff_normal = 2131624351;

    public static final int play_back_hor_soundoff_press = 2131624352;

    public static final int play_back_hor_soundon_disable = 2131624353;

    public static final int play_back_hor_soundon_normal = 2131624354;

    public static final int play_back_hor_soundon_press = 2131624355;

    public static final int play_back_hor_suspend_disable = 2131624356;

    public static final int play_back_hor_suspend_normal = 2131624357;

    public static final int play_back_hor_suspend_press = 2131624358;

    /**
     * video_share_press at 2131624361 is the last play_back_hor value; the next family starts at
     * 2131624362.
     */
    public static final int play_back_hor_video_share_disable = 2131624359;

    public static final int play_back_hor_video_share_normal = 2131624360;

    public static final int play_back_hor_video_share_press = 2131624361;

    /**
     * play_back_pad_full fields span 2131624362 to 2131624391. Only some controls have a disable
     * variant here (back_start, capture, record, soundon); the rest have just normal and press, so
     * any table of three states per control must allow a missing disable id.
     */
    public static final int play_back_pad_full_back_start_disable = 2131624362;

    public static final int play_back_pad_full_back_start_normal = 2131624363;

    public static final int play_back_pad_full_back_start_press = 2131624364;

    /**
     * back_stop has only normal and press, at 2131624365 and 2131624366, while back_start above
     * also has disable at 2131624362.
     */
    public static final int play_back_pad_full_back_stop_normal = 2131624365;

    public static final int play_back_pad_full_back_stop_press = 2131624366;

    public static final int play_back_pad_full_capture_disable = 2131624367;

    public static final int play_back_pad_full_capture_normal = 2131624368;

    public static final int play_back_pad_full_capture_press = 2131624369;

    public static final int play_back_pad_full_close_normal = 2131624370;

    public static final int play_back_pad_full_close_press = 2131624371;

    public static final int play_back_pad_full_device_normal = 2131624372;

    public static final int play_back_pad_full_device_press = 2131624373;

    public static final int play_back_pad_full_pause_normal = 2131624374;

    public static final int play_back_pad_full_pause_press = 2131624375;

    /**
     * This record variant completes a three-state group at 2131624376, 2131624377 and 2131624378;
     * the shown name is used as it stands wherever it is referenced.
     */
    public static final int play_back_pad_full_record_disalbe = 2131624376;

    public static final int play_back_pad_full_record_normal = 2131624377;

    public static final int play_back_pad_full_record_press = 2131624378;

    public static final int play_back_pad_full_reduce_normal = 2131624379;

    public static final int play_back_pad_full_reduce_press = 2131624380;

    public static final int play_back_pad_full_resume_normal = 2131624381;

    public static final int play_back_pad_full_resume_press = 2131624382;

    public static final int play_back_pad_full_soundoff_normal = 2131624383;

    public static final int play_back_pad_full_soundoff_press = 2131624384;

    public static final int play_back_pad_full_soundon_disable = 2131624385;

    public static final int play_back_pad_full_soundon_normal = 2131624386;

    public static final int play_back_pad_full_soundon_press = 2131624387;

    /**
     * The speed_quick and speed_slow pairs end the pad_full family at 2131624388 to 2131624391,
     * each normal value one below its press value.
     */
    public static final int play_back_pad_full_speed_quick_normal = 2131624388;

    public static final int play_back_pad_full_speed_quick_press = 2131624389;

    public static final int play_back_pad_full_speed_slow_normal = 2131624390;

    public static final int play_back_pad_full_speed_slow_press = 2131624391;

    /**
     * play_back_pad_hor holds four n/p pairs for seek down, seek up, time next and time pre,
     * consecutive at 2131624392 to 2131624399.
     */
    public static final int play_back_pad_hor_seek_down_normal = 2131624392;

    public static final int play_back_pad_hor_seek_down_press = 2131624393;

    public static final int play_back_pad_hor_seek_up_normal = 2131624394;

    public static final int play_back_pad_hor_seek_up_press = 2131624395;

    public static final int play_back_pad_hor_time_next_normal = 2131624396;

    public static final int play_back_pad_hor_time_next_press = 2131624397;

    public static final int play_back_pad_hor_time_pre_normal = 2131624398;

    public static final int play_back_pad_hor_time_pre_press = 2131624399;

    /**
     * play_back_pad_nor has 26 fields, 13 normal/press pairs from 2131624400 to 2131624425, with
     * no disable variants. A caller that greys out a control in this family has no dedicated image
     * for that state.
     */
    public static final int play_back_pad_nor_capture_normal = 2131624400;

    public static final int play_back_pad_nor_capture_press = 2131624401;

    public static final int play_back_pad_nor_device_normal = 2131624402;

    public static final int play_back_pad_nor_device_press = 2131624403;

    public static final int play_back_pad_nor_full_normal = 2131624404;

    public static final int play_back_pad_nor_full_press = 2131624405;

    public static final int play_back_pad_nor_pause_normal = 2131624406;

    public static final int play_back_pad_nor_pause_press = 2131624407;

    public static final int play_back_pad_nor_record_normal = 2131624408;

    public static final int play_back_pad_nor_record_press = 2131624409;

    public static final int play_back_pad_nor_reduce_normal = 2131624410;

    public static final int play_back_pad_nor_reduce_press = 2131624411;

    public static final int play_back_pad_nor_resume_normal = 2131624412;

    public static final int play_back_pad_nor_resume_press = 2131624413;

    public static final int play_back_pad_nor_soundoff_normal = 2131624414;

    public static final int play_back_pad_nor_soundoff_press = 2131624415;

    public static final int play_back_pad_nor_soundon_normal = 2131624416;

    public static final int play_back_pad_nor_soundon_press = 2131624417;

    /**
     * speed_quick and speed_slow here sit at 2131624418 to 2131624421, 30 above the matching
     * pad_full pairs at 2131624388 to 2131624391. That offset is a coincidence of these literals,
     * not a rule.
     */
    public static final int play_back_pad_nor_speed_quick_normal = 2131624418;

    public static final int play_back_pad_nor_speed_quick_press = 2131624419;

    public static final int play_back_pad_nor_speed_slow_normal = 2131624420;

    public static final int play_back_pad_nor_speed_slow_press = 2131624421;

    public static final int play_back_pad_nor_start_normal = 2131624422;

    public static final int play_back_pad_nor_start_press = 2131624423;

    public static final int play_back_pad_nor_stop_normal = 2131624424;

    public static final int play_back_pad_nor_stop_press = 2131624425;

    /**
     * play_back_pad_ver keeps only time next and time pre pairs, 2131624426 to 2131624429.
     */
    public static final int play_back_pad_ver_time_next_normal = 2131624426;

    public static final int play_back_pad_ver_time_next_press = 2131624427;

    public static final int play_back_pad_ver_time_pre_normal = 2131624428;

    public static final int play_back_pad_ver_time_pre_press = 2131624429;

    /**
     * Four play_back_playback fields, n, phone_h, phone_n and s, hold 2131624430 to 2131624433;
     * their naming differs from the normal/press pattern used around them.
     */
    public static final int play_back_playback_n = 2131624430;

    public static final int play_back_playback_phone_h = 2131624431;

    public static final int play_back_playback_phone_n = 2131624432;

    public static final int play_back_playback_s = 2131624433;

    /**
     * The record source icons come in normal/press pairs for device (2131624434, 2131624435) and
     * platform (2131624436, 2131624437).
     */
    public static final int play_back_record_device_icon_normal = 2131624434;

    public static final int play_back_record_device_icon_press = 2131624435;

    public static final int play_back_record_platform_icon_normal = 2131624436;

    public static final int play_back_record_platform_icon_press = 2131624437;

    /**
     * play_back_ver spans 2131624438 to 2131624470. Compared with play_back_hor it adds backpause,
     * close, pause and the time next/pre pairs, and lacks reduce, soundoff, soundon and suspend,
     * so hor and ver ids don't match one to one.
     */
    public static final int play_back_ver_back_interval_disable = 2131624438;

    public static final int play_back_ver_back_interval_normal = 2131624439;

    public static final int play_back_ver_back_interval_press = 2131624440;

    /**
     * backpause has no disable variant, just normal 2131624441 and press 2131624442, while
     * backplay right after it has all three states.
     */
    public static final int play_back_ver_backpause_normal = 2131624441;

    public static final int play_back_ver_backpause_press = 2131624442;

    public static final int play_back_ver_backplay_disable = 2131624443;

    public static final int play_back_ver_backplay_normal = 2131624444;

    public static final int play_back_ver_backplay_press = 2131624445;

    public static final int play_back_ver_capture_disable = 2131624446;

    public static final int play_back_ver_capture_normal = 2131624447;

    public static final int play_back_ver_capture_press = 2131624448;

    public static final int play_back_ver_close_disable = 2131624449;

    public static final int play_back_ver_close_normal = 2131624450;

    public static final int play_back_ver_close_press = 2131624451;

    public static final int play_back_ver_front_interval_disable = 2131624452;

    public static final int play_back_ver_front_interval_normal = 2131624453;

    public static final int play_back_ver_front_interval_press = 2131624454;

    /**
     * pause here has normal and press only (2131624455, 2131624456), unlike play just below, which
     * has disable, normal and press.
     */
    public static final int play_back_ver_pause_normal = 2131624455;

    public static final int play_back_ver_pause_press = 2131624456;

    public static final int play_back_ver_play_disable = 2131624457;

    public static final int play_back_ver_play_normal = 2131624458;

    public static final int play_back_ver_play_press = 2131624459;

    /**
     * As in the hor family, record has an extra ing variant, at 2131624461, placed between disable
     * and normal.
     */
    public static final int play_back_ver_record_disable = 2131624460;

    public static final int play_back_ver_record_ing = 2131624461;

    public static final int play_back_ver_record_normal = 2131624462;

    public static final int play_back_ver_record_press = 2131624463;

    public static final int play_back_ver_time_next_normal = 2131624464;

    public static final int play_back_ver_time_next_press = 2131624465;

    public static final int play_back_ver_time_pre_normal = 2131624466;

    public static final int play_back_ver_time_pre_press = 2131624467;

    public static final int play_back_ver_video_share_disable = 2131624468;

    public static final int play_back_ver_video_share_normal = 2131624469;

    public static final int play_back_ver_video_share_press = 2131624470;

    /**
     * The play_common fields span 2131624471 to 2131624483 and mix suffix styles: pop_back uses
     * normal/press, ver_full adds disable, and ver_reduce uses normal and p.
     */
    public static final int play_common_pop_back_normal = 2131624471;

    public static final int play_common_pop_back_press = 2131624472;

    public static final int play_common_ver_full_disable = 2131624473;

    public static final int play_common_ver_full_normal = 2131624474;

    public static final int play_common_ver_full_press = 2131624475;

    public static final int play_common_ver_reduce_normal = 2131624476;

    public static final int play_common_ver_reduce_p = 2131624477;

    /**
     * The two voice groups have disable, normal and press each, at 2131624478 to 2131624480 and
     * 2131624481 to 2131624483; the names are used as they stand at every use site.
     */
    public static final int play_common_ver_vioceoff_disable = 2131624478;

    public static final int play_common_ver_vioceoff_normal = 2131624479;

    public static final int play_common_ver_vioceoff_press = 2131624480;

    public static final int play_common_ver_vioceon_disable = 2131624481;

    public static final int play_common_ver_vioceon_normal = 2131624482;

    public static final int play_common_ver_vioceon_press = 2131624483;

    /**
     * play_local has four fields, n, p, white_n and white_p, at 2131624484 to 2131624487, with the
     * same shape as the local export white pair above.
     */
    public static final int play_local_delet_n = 2131624484;

    public static final int play_local_delet_p = 2131624485;

    public static final int play_local_delet_white_n = 2131624486;

    public static final int play_local_delet_white_p = 2131624487;

    /**
     * Six entries from 2131624488 to 2131624493 cover files video, pad refresh, pad add press,
     * refresh n/p and the pad add normal image. The add pair is split across two stems,
     * play_module_pad_video_add_press and play_normal_pad_video_add_normal, so code for one button
     * has to reference both names.
     */
    public static final int play_module_files_video = 2131624488;

    public static final int play_module_pad_refresh = 2131624489;

    public static final int play_module_pad_video_add_press = 2131624490;

    public static final int play_module_refresh_n = 2131624491;

    public static final int play_module_refresh_p = 2131624492;

    public static final int play_normal_pad_video_add_normal = 2131624493;

    /**
     * Ten play_online_ani_ptz fields, 2131624494 to 2131624503, hold body enlarge and reduce plus
     * eight direction images, each with the h suffix.
     */
    public static final int play_online_ani_ptz_body_enlarge = 2131624494;

    public static final int play_online_ani_ptz_body_reduce = 2131624495;

    /**
     * The direction values follow alphabetical order (down, left, leftdown, leftup, right,
     * rightdown, rightup, up), not compass order, so an array indexed by direction must be built
     * by name, not by value offset.
     */
    public static final int play_online_ani_ptz_down_h = 2131624496;

    public static final int play_online_ani_ptz_left_h = 2131624497;

    public static final int play_online_ani_ptz_leftdown_h = 2131624498;

    public static final int play_online_ani_ptz_leftup_h = 2131624499;

    public static final int play_online_ani_ptz_right_h = 2131624500;

    public static final int play_online_ani_ptz_rightdown_h = 2131624501;

    public static final int play_online_ani_ptz_rightup_h = 2131624502;

    public static final int play_online_ani_ptz_up_h = 2131624503;

    /**
     * audio_icon 2131624504 and audio_silent_icon 2131624505 are a two-state pair with no press
     * variant.
     */
    public static final int play_online_audio_icon = 2131624504;

    public static final int play_online_audio_silent_icon = 2131624505;

    public static final int play_online_brightness_icon = 2131624506;

    /**
     * channel_delete and favorite_add are normal/press pairs at 2131624507 to 2131624510, followed
     * by the single favorite_list_img at 2131624511.
     */
    public static final int play_online_channel_delete_normal = 2131624507;

    public static final int play_online_channel_delete_press = 2131624508;

    public static final int play_online_favorite_add_normal = 2131624509;

    public static final int play_online_favorite_add_press = 2131624510;

    public static final int play_online_favorite_list_img = 2131624511;

    /**
     * fisheye_ver has disable, normal and press at 2131624512 to 2131624514.
     */
    public static final int play_online_fisheye_ver_disable = 2131624512;

    public static final int play_online_fisheye_ver_normal = 2131624513;

    public static final int play_online_fisheye_ver_press = 2131624514;

    public static final int play_online_full_back = 2131624515;

    /**
     * full_frame has four sizes, 16, 1, 4 and 9, each with d, n and p variants, 12 values from
     * 2131624516 to 2131624527. Sorting by name puts 16 before 1, so the value order is 16, 1, 4,
     * 9 rather than numeric; frame1_d is 2131624519, three above frame16_d.
     */
    public static final int play_online_full_frame16_d = 2131624516;

    public static final int play_online_full_frame16_n = 2131624517;

    public static final int play_online_full_frame16_p = 2131624518;

    public static final int play_online_full_frame1_d = 2131624519;

    public static final int play_online_full_frame1_n = 2131624520;

    public static final int play_online_full_frame1_p = 2131624521;

    public static final int play_online_full_frame4_d = 2131624522;

    public static final int play_online_full_frame4_n = 2131624523;

    public static final int play_online_full_frame4_p = 2131624524;

    public static final int play_online_full_frame9_d = 2131624525;

    public static final int play_online_full_frame9_n = 2131624526;

    public static final int play_online_full_frame9_p = 2131624527;

    /**
     * full_intercom uses n/p pairs for channel and device, 2131624528 to 2131624531.
     */
    public static final int play_online_full_intercom_channel_n = 2131624528;

    public static final int play_online_full_intercom_channel_p = 2131624529;

    public static final int play_online_full_intercom_device_n = 2131624530;

    public static final int play_online_full_intercom_device_p = 2131624531;

    /**
     * play_online_hor spans 2131624532 to 2131624643, the largest family here. Most controls keep
     * the disable, normal, press order, for example aperture at 2131624532, 2131624533 and
     * 2131624534.
     */
    public static final int play_online_hor_aperture_disable = 2131624532;

    public static final int play_online_hor_aperture_normal = 2131624533;

    public static final int play_online_hor_aperture_press = 2131624534;

    /**
     * back_control has only normal and press, 2131624535 and 2131624536, and sits right before
     * back, which has all three states.
     */
    public static final int play_online_hor_back_control_normal = 2131624535;

    public static final int play_online_hor_back_control_press = 2131624536;

    public static final int play_online_hor_back_disable = 2131624537;

    public static final int play_online_hor_back_normal = 2131624538;

    public static final int play_online_hor_back_press = 2131624539;

    public static final int play_online_hor_capture_disable = 2131624540;

    public static final int play_online_hor_capture_normal = 2131624541;

    public static final int play_online_hor_capture_press = 2131624542;

    public static final int play_online_hor_cloud_disable = 2131624543;

    public static final int play_online_hor_cloud_normal = 2131624544;

    public static final int play_online_hor_cloud_press = 2131624545;

    public static final int play_online_hor_favorite_disable = 2131624546;

    public static final int play_online_hor_favorite_normal = 2131624547;

    public static final int play_online_hor_favorite_press = 2131624548;

    /**
     * The fish ceil, floor and wall fields are three normal/press pairs at 2131624549 to
     * 2131624554, apart from the numbered mode images that follow.
     */
    public static final int play_online_hor_fish_ceil_normal = 2131624549;

    public static final int play_online_hor_fish_ceil_press = 2131624550;

    public static final int play_online_hor_fish_floor_normal = 2131624551;

    public static final int play_online_hor_fish_floor_press = 2131624552;

    public static final int play_online_hor_fish_wall_normal = 2131624553;

    public static final int play_online_hor_fish_wall_press = 2131624554;

    /**
     * Ceil modes 1 to 8 each have normal and press, 16 values from 2131624555 to 2131624570; for
     * mode n, normal is 2131624553 + 2n, so mode1_normal is 2131624555 and mode8_normal is
     * 2131624569. That formula fits these literals only.
     */
    public static final int play_online_hor_fisheye_ceil_mode1_normal = 2131624555;

    public static final int play_online_hor_fisheye_ceil_mode1_press = 2131624556;

    public static final int play_online_hor_fisheye_ceil_mode2_normal = 2131624557;

    public static final int play_online_hor_fisheye_ceil_mode2_press = 2131624558;

    public static final int play_online_hor_fisheye_ceil_mode3_normal = 2131624559;

    public static final int play_online_hor_fisheye_ceil_mode3_press = 2131624560;

    public static final int play_online_hor_fisheye_ceil_mode4_normal = 2131624561;

    public static final int play_online_hor_fisheye_ceil_mode4_press = 2131624562;

    public static final int play_online_hor_fisheye_ceil_mode5_normal = 2131624563;

    public static final int play_online_hor_fisheye_ceil_mode5_press = 2131624564;

    public static final int play_online_hor_fisheye_ceil_mode6_normal = 2131624565;

    public static final int play_online_hor_fisheye_ceil_mode6_press = 2131624566;

    public static final int play_online_hor_fisheye_ceil_mode7_normal = 2131624567;

    public static final int play_online_hor_fisheye_ceil_mode7_press = 2131624568;

    public static final int play_online_hor_fisheye_ceil_mode8_normal = 2131624569;

    public static final int play_online_hor_fisheye_ceil_mode8_press = 2131624570;

    /**
     * fisheye has a three-state group of its own at 2131624571 to 2131624573, between the ceil and
     * wall mode ranges.
     */
    public static final int play_online_hor_fisheye_disable = 2131624571;

    public static final int play_online_hor_fisheye_normal = 2131624572;

    public static final int play_online_hor_fisheye_press = 2131624573;

    /**
     * Wall modes 1 to 5 each have normal and press, 10 values from 2131624574 to 2131624583; there
     * are fewer wall modes than ceil modes, so a shared mode index must be checked against 5 for
     * wall and 8 for ceil.
     */
    public static final int play_online_hor_fisheye_wall_mode1_normal = 2131624574;

    public static final int play_online_hor_fisheye_wall_mode1_press = 2131624575;

    public static final int play_online_hor_fisheye_wall_mode2_normal = 2131624576;

    public static final int play_online_hor_fisheye_wall_mode2_press = 2131624577;

    public static final int play_online_hor_fisheye_wall_mode3_normal = 2131624578;

    public static final int play_online_hor_fisheye_wall_mode3_press = 2131624579;

    public static final int play_online_hor_fisheye_wall_mode4_normal = 2131624580;

    public static final int play_online_hor_fisheye_wall_mode4_press = 2131624581;

    public static final int play_online_hor_fisheye_wall_mode5_normal = 2131624582;

    public static final int play_online_hor_fisheye_wall_mode5_press = 2131624583;

    public static final int play_online_hor_focus_disable = 2131624584;

    public static final int play_online_hor_focus_normal = 2131624585;

    public static final int play_online_hor_focus_press = 2131624586;

    public static final int play_online_hor_more_disable = 2131624587;

    public static final int play_online_hor_more_normal = 2131624588;

    public static final int play_online_hor_more_press = 2131624589;

    public static final int play_online_hor_play_disable = 2131624590;

    public static final int play_online_hor_play_normal = 2131624591;

    public static final int play_online_hor_play_press = 2131624592;

    /**
     * preset has a plain entry at 2131624593 in addition to disable, normal and press at
     * 2131624594 to 2131624596, four fields for one control.
     */
    public static final int play_online_hor_preset = 2131624593;

    public static final int play_online_hor_preset_disable = 2131624594;

    public static final int play_online_hor_preset_normal = 2131624595;

    public static final int play_online_hor_preset_press = 2131624596;

    public static final int play_online_hor_record_disable = 2131624597;

    /**
     * record_ing at 2131624598 again sits between disable and normal, breaking a fixed stride of
     * 3.
     */
    public static final int play_online_hor_record_ing = 2131624598;

    public static final int play_online_hor_record_normal = 2131624599;

    public static final int play_online_hor_record_press = 2131624600;

    public static final int play_online_hor_reduce_disable = 2131624601;

    public static final int play_online_hor_reduce_normal = 2131624602;

    public static final int play_online_hor_reduce_press = 2131624603;

    /**
     * sit_position has three states, 2131624604 to 2131624606, while the sound close and open
     * groups after it are separate three-state sets.
     */
    public static final int play_online_hor_sit_position_disable = 2131624604;

    public static final int play_online_hor_sit_position_normal = 2131624605;

    public static final int play_online_hor_sit_position_press = 2131624606;

    public static final int play_online_hor_sound_close_disable = 2131624607;

    public static final int play_online_hor_sound_close_normal = 2131624608;

    public static final int play_online_hor_sound_close_press = 2131624609;

    public static final int play_online_hor_sound_open_disable = 2131624610;

    public static final int play_online_hor_sound_open_normal = 2131624611;

    public static final int play_online_hor_sound_open_press = 2131624612;

    /**
     * The hor stream images cover three streams (assist, main, third) × three states × two
     * suffixes (_en, _zh), 18 values from 2131624613 to 2131624630. Within a stream the order is
     * disable_en, disable_zh, normal_en, normal_zh, press_en, press_zh.
     */
    public static final int play_online_hor_stream_assist_disable_en = 2131624613;

    public static final int play_online_hor_stream_assist_disable_zh = 2131624614;

    public static final int play_online_hor_stream_assist_normal_en = 2131624615;

    public static final int play_online_hor_stream_assist_normal_zh = 2131624616;

    public static final int play_online_hor_stream_assist_press_en = 2131624617;

    public static final int play_online_hor_stream_assist_press_zh = 2131624618;

    /**
     * main starts at 2131624619, 6 above assist at 2131624613, and third at 2131624625. Picking by
     * stream, state and suffix needs all 18 names unless a table is built from them.
     */
    public static final int play_online_hor_stream_main_disable_en = 2131624619;

    public static final int play_online_hor_stream_main_disable_zh = 2131624620;

    public static final int play_online_hor_stream_main_normal_en = 2131624621;

    public static final int play_online_hor_stream_main_normal_zh = 2131624622;

    public static final int play_online_hor_stream_main_press_en = 2131624623;

    public static final int play_online_hor_stream_main_press_zh = 2131624624;

    public static final int play_online_hor_stream_third_disable_en = 2131624625;

    public static final int play_online_hor_stream_third_disable_zh = 2131624626;

    public static final int play_online_hor_stream_third_normal_en = 2131624627;

    public static final int play_online_hor_stream_third_normal_zh = 2131624628;

    public static final int play_online_hor_stream_third_press_en = 2131624629;

    public static final int play_online_hor_stream_third_press_zh = 2131624630;

    public static final int play_online_hor_suspend_disable = 2131624631;

    public static final int play_online_hor_suspend_normal = 2131624632;

    public static final int play_online_hor_suspend_press = 2131624633;

    /**
     * talk has four states, disable, ing, normal and press, at 2131624634 to 2131624637, the same
     * extra ing pattern as record.
     */
    public static final int play_online_hor_talk_disable = 2131624634;

    public static final int play_online_hor_talk_ing = 2131624635;

    public static final int play_online_hor_talk_normal = 2131624636;

    public static final int play_online_hor_talk_press = 2131624637;

    /**
     * window_change and zoom close the hor family with three states each, ending at zoom_press
     * 2131624643.
     */
    public static final int play_online_hor_window_change_disable = 2131624638;

    public static final int play_online_hor_window_change_normal = 2131624639;

    public static final int play_online_hor_window_change_press = 2131624640;

    public static final int play_online_hor_zoom_disable = 2131624641;

    public static final int play_online_hor_zoom_normal = 2131624642;

    public static final int play_online_hor_zoom_press = 2131624643;

    /**
     * play_online_intercom 2131624644 is a single image, followed by channel and device n/p pairs
     * at 2131624645 to 2131624648.
     */
    public static final int play_online_intercom = 2131624644;

    public static final int play_online_intercom_channel_n = 2131624645;

    public static final int play_online_intercom_channel_p = 2131624646;

    public static final int play_online_intercom_device_n = 2131624647;

    public static final int play_online_intercom_device_p = 2131624648;

    /**
     * livepreview has n, phone_h, phone_n and s at 2131624649 to 2131624652, the same suffix set
     * as play_back_playback above.
     */
    public static final int play_online_livepreview_n = 2131624649;

    public static final int play_online_livepreview_phone_h = 2131624650;

    public static final int play_online_livepreview_phone_n = 2131624651;

    public static final int play_online_livepreview_s = 2131624652;

    /**
     * play_online_pad_full spans 2131624653 to 2131624688. all_play, device, favorite, reduce,
     * remove and soundon have only normal and press, while capture, cloud, record, soundoff, the
     * three stream controls and talk add disable.
     */
    public static final int play_online_pad_full_all_play_normal = 2131624653;

    public static final int play_online_pad_full_all_play_press = 2131624654;

    public static final int play_online_pad_full_capture_disable = 2131624655;

    public static final int play_online_pad_full_capture_normal = 2131624656;

    public static final int play_online_pad_full_capture_press = 2131624657;

    public static final int play_online_pad_full_cloud_disable = 2131624658;

    public static final int play_online_pad_full_cloud_normal = 2131624659;

    public static final int play_online_pad_full_cloud_press = 2131624660;

    public static final int play_online_pad_full_device_normal = 2131624661;

    public static final int play_online_pad_full_device_press = 2131624662;

    public static final int play_online_pad_full_favorite_normal = 2131624663;

    public static final int play_online_pad_full_favorite_press = 2131624664;

    public static final int play_online_pad_full_record_disable = 2131624665;

    public static final int play_online_pad_full_record_normal = 2131624666;

    public static final int play_online_pad_full_record_press = 2131624667;

    public static final int play_online_pad_full_reduce_normal = 2131624668;

    public static final int play_online_pad_full_reduce_press = 2131624669;

    public static final int play_online_pad_full_remove_normal = 2131624670;

    public static final int play_online_pad_full_remove_press = 2131624671;

    public static final int play_online_pad_full_soundoff_disable = 2131624672;

    public static final int play_online_pad_full_soundoff_normal = 2131624673;

    public static final int play_online_pad_full_soundoff_press = 2131624674;

    public static final int play_online_pad_full_soundon_normal = 2131624675;

    public static final int play_online_pad_full_soundon_press = 2131624676;

    /**
     * The pad_full stream controls have no _en/_zh split, unlike the hor and ver stream sets:
     * assist, main and third each have disable, normal and press, 2131624677 to 2131624685.
     */
    public static final int play_online_pad_full_stream_assist_disable = 2131624677;

    public static final int play_online_pad_full_stream_assist_normal = 2131624678;

    public static final int play_online_pad_full_stream_assist_press = 2131624679;

    public static final int play_online_pad_full_stream_main_disable = 2131624680;

    public static final int play_online_pad_full_stream_main_normal = 2131624681;

    public static final int play_online_pad_full_stream_main_press = 2131624682;

    public static final int play_online_pad_full_stream_third_disable = 2131624683;

    public static final int play_online_pad_full_stream_third_normal = 2131624684;

    public static final int play_online_pad_full_stream_third_press = 2131624685;

    public static final int play_online_pad_full_talk_disable = 2131624686;

    public static final int play_online_pad_full_talk_normal = 2131624687;

    public static final int play_online_pad_full_talk_press = 2131624688;

    /**
     * play_online_pad_nor holds 13 normal/press pairs, 26 values from 2131624689 to 2131624714,
     * with no disable variants, matching the play_back_pad_nor shape.
     */
    public static final int play_online_pad_nor_capture_normal = 2131624689;

    public static final int play_online_pad_nor_capture_press = 2131624690;

    public static final int play_online_pad_nor_cloud_normal = 2131624691;

    public static final int play_online_pad_nor_cloud_press = 2131624692;

    public static final int play_online_pad_nor_device_normal = 2131624693;

    public static final int play_online_pad_nor_device_press = 2131624694;

    public static final int play_online_pad_nor_favorite_normal = 2131624695;

    public static final int play_online_pad_nor_favorite_press = 2131624696;

    public static final int play_online_pad_nor_full_normal = 2131624697;

    public static final int play_online_pad_nor_full_press = 2131624698;

    public static final int play_online_pad_nor_record_normal = 2131624699;

    public static final int play_online_pad_nor_record_press = 2131624700;

    public static final int play_online_pad_nor_remove_normal = 2131624701;

    public static final int play_online_pad_nor_remove_press = 2131624702;

    public static final int play_online_pad_nor_soundoff_normal = 2131624703;

    public static final int play_online_pad_nor_soundoff_press = 2131624704;

    public static final int play_online_pad_nor_soundon_normal = 2131624705;

    public static final int play_online_pad_nor_soundon_press = 2131624706;

    /**
     * The pad_nor stream pairs have no _en/_zh split either, just normal and press for assist,
     * main and third at 2131624707 to 2131624712.
     */
    public static final int play_online_pad_nor_stream_assist_normal = 2131624707;

    public static final int play_online_pad_nor_stream_assist_press = 2131624708;

    public static final int play_online_pad_nor_stream_main_normal = 2131624709;

    public static final int play_online_pad_nor_stream_main_press = 2131624710;

    public static final int play_online_pad_nor_stream_third_normal = 2131624711;

    public static final int play_online_pad_nor_stream_third_press = 2131624712;

    public static final int play_online_pad_nor_talk_normal = 2131624713;

    public static final int play_online_pad_nor_talk_press = 2131624714;

    /**
     * pad_ptz spans 2131624715 to 2131624740. aperture, focus, preset and zoom have
     * disable/normal/press, control_minus, control_plus and step have normal/press only, and the
     * rocker images have one field per direction.
     */
    public static final int play_online_pad_ptz_aperture_disable = 2131624715;

    public static final int play_online_pad_ptz_aperture_normal = 2131624716;

    public static final int play_online_pad_ptz_aperture_press = 2131624717;

    public static final int play_online_pad_ptz_control_minus_normal = 2131624718;

    public static final int play_online_pad_ptz_control_minus_press = 2131624719;

    public static final int play_online_pad_ptz_control_plus_normal = 2131624720;

    public static final int play_online_pad_ptz_control_plus_press = 2131624721;

    public static final int play_online_pad_ptz_focus_disable = 2131624722;

    public static final int play_online_pad_ptz_focus_normal = 2131624723;

    public static final int play_online_pad_ptz_focus_press = 2131624724;

    public static final int play_online_pad_ptz_preset_disable = 2131624725;

    public static final int play_online_pad_ptz_preset_normal = 2131624726;

    public static final int play_online_pad_ptz_preset_press = 2131624727;

    /**
     * Eight rocker fields from 2131624728 to 2131624735 follow alphabetical order (bottom, left,
     * leftbottom, lefttop, right, rightbottom, righttop, top), so direction lookups must be mapped
     * by name.
     */
    public static final int play_online_pad_ptz_rocker_bottom = 2131624728;

    public static final int play_online_pad_ptz_rocker_left = 2131624729;

    public static final int play_online_pad_ptz_rocker_leftbottom = 2131624730;

    public static final int play_online_pad_ptz_rocker_lefttop = 2131624731;

    public static final int play_online_pad_ptz_rocker_right = 2131624732;

    public static final int play_online_pad_ptz_rocker_rightbottom = 2131624733;

    public static final int play_online_pad_ptz_rocker_righttop = 2131624734;

    public static final int play_online_pad_ptz_rocker_top = 2131624735;

    public static final int play_online_pad_ptz_step_normal = 2131624736;

    public static final int play_online_pad_ptz_step_press = 2131624737;

    public static final int play_online_pad_ptz_zoom_disable = 2131624738;

    public static final int play_online_pad_ptz_zoom_normal = 2131624739;

    public static final int play_online_pad_ptz_zoom_press = 2131624740;

    /**
     * pad_splite has normal/press pairs for eight, four, nine, one and sixteen, 2131624741 to
     * 2131624750, again in alphabetical rather than numeric order.
     */
    public static final int play_online_pad_splite_eight_normal = 2131624741;

    public static final int play_online_pad_splite_eight_press = 2131624742;

    public static final int play_online_pad_splite_four_normal = 2131624743;

    public static final int play_online_pad_splite_four_press = 2131624744;

    public static final int play_online_pad_splite_nine_normal = 2131624745;

    public static final int play_online_pad_splite_nine_press = 2131624746;

    public static final int play_online_pad_splite_one_normal = 2131624747;

    public static final int play_online_pad_splite_one_press = 2131624748;

    public static final int play_online_pad_splite_sixteen_normal = 2131624749;

    public static final int play_online_pad_splite_sixteen_press = 2131624750;

    /**
     * pad_title_back is a normal/press pair at 2131624751 and 2131624752; pad_video_bg at
     * 2131624753 is a single image.
     */
    public static final int play_online_pad_title_back_normal = 2131624751;

    public static final int play_online_pad_title_back_press = 2131624752;

    public static final int play_online_pad_video_bg = 2131624753;

    /**
     * The pop fields mix n/p pairs (close), a lone intercom_error and on_line, and d/n/p triples
     * for main, ss1 and ss2, 13 values from 2131624754 to 2131624766.
     */
    public static final int play_online_pop_close_n = 2131624754;

    public static final int play_online_pop_close_p = 2131624755;

    public static final int play_online_pop_intercom_error = 2131624756;

    public static final int play_online_pop_main_d = 2131624757;

    public static final int play_online_pop_main_n = 2131624758;

    public static final int play_online_pop_main_p = 2131624759;

    public static final int play_online_pop_on_line = 2131624760;

    public static final int play_online_pop_ss1_d = 2131624761;

    public static final int play_online_pop_ss1_n = 2131624762;

    public static final int play_online_pop_ss1_p = 2131624763;

    public static final int play_online_pop_ss2_d = 2131624764;

    public static final int play_online_pop_ss2_n = 2131624765;

    public static final int play_online_pop_ss2_p = 2131624766;

    /**
     * ptz_body aperture, enlarge, focus and locate are normal/press pairs, 2131624767 to
     * 2131624774.
     */
    public static final int play_online_ptz_body_aperture_normal = 2131624767;

    public static final int play_online_ptz_body_aperture_press = 2131624768;

    public static final int play_online_ptz_body_enlarge_normal = 2131624769;

    public static final int play_online_ptz_body_enlarge_press = 2131624770;

    public static final int play_online_ptz_body_focus_normal = 2131624771;

    public static final int play_online_ptz_body_focus_press = 2131624772;

    public static final int play_online_ptz_body_locate_normal = 2131624773;

    public static final int play_online_ptz_body_locate_press = 2131624774;

    /**
     * ptz_control_bg, ptz_control_bg1 and ptz_control_center are single images at 2131624775 to
     * 2131624777, followed by pop larger and smaller pairs at 2131624778 to 2131624781.
     */
    public static final int play_online_ptz_control_bg = 2131624775;

    public static final int play_online_ptz_control_bg1 = 2131624776;

    public static final int play_online_ptz_control_center = 2131624777;

    public static final int play_online_ptz_control_pop_larger_normal = 2131624778;

    public static final int play_online_ptz_control_pop_larger_press = 2131624779;

    public static final int play_online_ptz_control_pop_smaller_normal = 2131624780;

    public static final int play_online_ptz_control_pop_smaller_press = 2131624781;

    /**
     * sit_position and the two ptzpop pairs use normal/press, 2131624782 to 2131624787. The ptzpop
     * names use small where the ptz_control_pop names use smaller, so the two sets don't share a
     * suffix scheme.
     */
    public static final int play_online_ptz_sit_position_normal = 2131624782;

    public static final int play_online_ptz_sit_position_press = 2131624783;

    public static final int play_online_ptzpop_larger_normal = 2131624784;

    public static final int play_online_ptzpop_larger_press = 2131624785;

    public static final int play_online_ptzpop_small_normal = 2131624786;

    public static final int play_online_ptzpop_small_press = 2131624787;

    /**
     * record_on 2131624788 is a lone image placed before the stream_mode block.
     */
    public static final int play_online_record_on = 2131624788;

    /**
     * stream_mode follows the same 3 × 3 × 2 layout as the hor stream set, 18 values from
     * 2131624789 to 2131624806; for example main_disable_en at 2131624795 is 6 above
     * assist_disable_en at 2131624789.
     */
    public static final int play_online_stream_mode_assist_disable_en = 2131624789;

    public static final int play_online_stream_mode_assist_disable_zh = 2131624790;

    public static final int play_online_stream_mode_assist_normal_en = 2131624791;

    public static final int play_online_stream_mode_assist_normal_zh = 2131624792;

    public static final int play_online_stream_mode_assist_press_en = 2131624793;

    public static final int play_online_stream_mode_assist_press_zh = 2131624794;

    public static final int play_online_stream_mode_main_disable_en = 2131624795;

    public static final int play_online_stream_mode_main_disable_zh = 2131624796;

    public static final int play_online_stream_mode_main_normal_en = 2131624797;

    public static final int play_online_stream_mode_main_normal_zh = 2131624798;

    public static final int play_online_stream_mode_main_press_en = 2131624799;

    public static final int play_online_stream_mode_main_press_zh = 2131624800;

    public static final int play_online_stream_mode_third_disable_en = 2131624801;

    public static final int play_online_stream_mode_third_disable_zh = 2131624802;

    public static final int play_online_stream_mode_third_normal_en = 2131624803;

    public static final int play_online_stream_mode_third_normal_zh = 2131624804;

    public static final int play_online_stream_mode_third_press_en = 2131624805;

    public static final int play_online_stream_mode_third_press_zh = 2131624806;

    /**
     * talk_on 2131624807 is single; the three tool_bar pairs after it use h and n, at 2131624808
     * to 2131624813.
     */
    public static final int play_online_talk_on = 2131624807;

    public static final int play_online_tool_bar_record_h = 2131624808;

    public static final int play_online_tool_bar_record_n = 2131624809;

    public static final int play_online_tool_bar_sound_h = 2131624810;

    public static final int play_online_tool_bar_sound_n = 2131624811;

    public static final int play_online_tool_bar_talk_h = 2131624812;

    public static final int play_online_tool_bar_talk_n = 2131624813;

    /**
     * The ver capture, cloud and favorite fields have three states each, 2131624814 to 2131624822,
     * with disable first.
     */
    public static final int play_online_ver_capture_disable = 2131624814;

    public static final int play_online_ver_capture_normal = 2131624815;

    public static final int play_online_ver_capture_press = 2131624816;

    public static final int play_online_ver_cloud_disable = 2131624817;

    public static final int play_online_ver_cloud_normal = 2131624818;

    public static final int play_online_ver_cloud_press = 2131624819;

    public static final int play_online_ver_favorite_disable = 2131624820;

    public static final int play_online_ver_favorite_normal = 2131624821;

    public static final int play_online_ver_favorite_press = 2131624822;

    /**
     * The ver ceil modes 1 to 8 repeat the hor layout as normal/press pairs, 2131624823 to
     * 2131624838; the ver fields are 268 above their hor counterparts (2131624823 − 2131624555),
     * an offset that holds only for these literals.
     */
    public static final int play_online_ver_fisheye_ceil_mode1_normal = 2131624823;

    public static final int play_online_ver_fisheye_ceil_mode1_press = 2131624824;

    public static final int play_online_ver_fisheye_ceil_mode2_normal = 2131624825;

    public static final int play_online_ver_fisheye_ceil_mode2_press = 2131624826;

    public static final int play_online_ver_fisheye_ceil_mode3_normal = 2131624827;

    public static final int play_online_ver_fisheye_ceil_mode3_press = 2131624828;

    public static final int play_online_ver_fisheye_ceil_mode4_normal = 2131624829;

    public static final int play_online_ver_fisheye_ceil_mode4_press = 2131624830;

    public static final int play_online_ver_fisheye_ceil_mode5_normal = 2131624831;

    public static final int play_online_ver_fisheye_ceil_mode5_press = 2131624832;

    public static final int play_online_ver_fisheye_ceil_mode6_normal = 2131624833;

    public static final int play_online_ver_fisheye_ceil_mode6_press = 2131624834;

    public static final int play_online_ver_fisheye_ceil_mode7_normal = 2131624835;

    public static final int play_online_ver_fisheye_ceil_mode7_press = 2131624836;

    public static final int play_online_ver_fisheye_ceil_mode8_normal = 2131624837;

    public static final int play_online_ver_fisheye_ceil_mode8_press = 2131624838;

    /**
     * Five ver wall modes follow as normal/press pairs at 2131624839 to 2131624848, again three
     * fewer modes than ceil.
     */
    public static final int play_online_ver_fisheye_wall_mode1_normal = 2131624839;

    public static final int play_online_ver_fisheye_wall_mode1_press = 2131624840;

    public static final int play_online_ver_fisheye_wall_mode2_normal = 2131624841;

    public static final int play_online_ver_fisheye_wall_mode2_press = 2131624842;

    public static final int play_online_ver_fisheye_wall_mode3_normal = 2131624843;

    public static final int play_online_ver_fisheye_wall_mode3_press = 2131624844;

    public static final int play_online_ver_fisheye_wall_mode4_normal = 2131624845;

    public static final int play_online_ver_fisheye_wall_mode4_press = 2131624846;

    public static final int play_online_ver_fisheye_wall_mode5_normal = 2131624847;

    public static final int play_online_ver_fisheye_wall_mode5_press = 2131624848;

    /**
     * ver_frame repeats the 16, 1, 4, 9 name order with d, n and p, 12 values from 2131624849 to
     * 2131624860.
     */
    public static final int play_online_ver_frame16_d = 2131624849;

    public static final int play_online_ver_frame16_n = 2131624850;

    public static final int play_online_ver_frame16_p = 2131624851;

    public static final int play_online_ver_frame1_d = 2131624852;

    public static final int play_online_ver_frame1_n = 2131624853;

    public static final int play_online_ver_frame1_p = 2131624854;

    public static final int play_online_ver_frame4_d = 2131624855;

    public static final int play_online_ver_frame4_n = 2131624856;

    public static final int play_online_ver_frame4_p = 2131624857;

    public static final int play_online_ver_frame9_d = 2131624858;

    public static final int play_online_ver_frame9_n = 2131624859;

    public static final int play_online_ver_frame9_p = 2131624860;

    /**
     * ver play has three states, preset is a single image at 2131624864, and record has disable,
     * ing, normal and press at 2131624865 to 2131624868.
     */
    public static final int play_online_ver_play_disable = 2131624861;

    public static final int play_online_ver_play_normal = 2131624862;

    public static final int play_online_ver_play_press = 2131624863;

    public static final int play_online_ver_preset = 2131624864;

    public static final int play_online_ver_record_disable = 2131624865;

    public static final int play_online_ver_record_ing = 2131624866;

    public static final int play_online_ver_record_normal = 2131624867;

    public static final int play_online_ver_record_press = 2131624868;

    /**
     * The ver stream block keeps the 3 × 3 × 2 layout, 18 values from 2131624869 to 2131624886,
     * laid out like the hor block above.
     */
    public static final int play_online_ver_stream_assist_disable_en = 2131624869;

    public static final int play_online_ver_stream_assist_disable_zh = 2131624870;

    public static final int play_online_ver_stream_assist_normal_en = 2131624871;

    public static final int play_online_ver_stream_assist_normal_zh = 2131624872;

    public static final int play_online_ver_stream_assist_press_en = 2131624873;

    public static final int play_online_ver_stream_assist_press_zh = 2131624874;

    public static final int play_online_ver_stream_main_disable_en = 2131624875;

    public static final int play_online_ver_stream_main_disable_zh = 2131624876;

    public static final int play_online_ver_stream_main_normal_en = 2131624877;

    public static final int play_online_ver_stream_main_normal_zh = 2131624878;

    public static final int play_online_ver_stream_main_press_en = 2131624879;

    public static final int play_online_ver_stream_main_press_zh = 2131624880;

    public static final int play_online_ver_stream_third_disable_en = 2131624881;

    public static final int play_online_ver_stream_third_disable_zh = 2131624882;

    public static final int play_online_ver_stream_third_normal_en = 2131624883;

    public static final int play_online_ver_stream_third_normal_zh = 2131624884;

    public static final int play_online_ver_stream_third_press_en = 2131624885;

    public static final int play_online_ver_stream_third_press_zh = 2131624886;

    /**
     * suspend has three states, talk has four (including ing), and voiceoff and voiceon have three
     * each, 13 values from 2131624887 to 2131624899.
     */
    public static final int play_online_ver_suspend_disable = 2131624887;

    public static final int play_online_ver_suspend_normal = 2131624888;

    public static final int play_online_ver_suspend_press = 2131624889;

    public static final int play_online_ver_talk_disable = 2131624890;

    public static final int play_online_ver_talk_ing = 2131624891;

    public static final int play_online_ver_talk_normal = 2131624892;

    public static final int play_online_ver_talk_press = 2131624893;

    public static final int play_online_ver_voiceoff_disable = 2131624894;

    public static final int play_online_ver_voiceoff_normal = 2131624895;

    public static final int play_online_ver_voiceoff_press = 2131624896;

    public static final int play_online_ver_voiceon_disable = 2131624897;

    public static final int play_online_ver_voiceon_normal = 2131624898;

    public static final int play_online_ver_voiceon_press = 2131624899;

    /**
     * ver_win_frame is a further 12-value set for sizes 16, 1, 4 and 9 with d/n/p, 2131624900 to
     * 2131624911, separate from ver_frame.
     */
    public static final int play_online_ver_win_frame16_d = 2131624900;

    public static final int play_online_ver_win_frame16_n = 2131624901;

    public static final int play_online_ver_win_frame16_p = 2131624902;

    public static final int play_online_ver_win_frame1_d = 2131624903;

    public static final int play_online_ver_win_frame1_n = 2131624904;

    public static final int play_online_ver_win_frame1_p = 2131624905;

    public static final int play_online_ver_win_frame4_d = 2131624906;

    public static final int play_online_ver_win_frame4_n = 2131624907;

    public static final int play_online_ver_win_frame4_p = 2131624908;

    public static final int play_online_ver_win_frame9_d = 2131624909;

    public static final int play_online_ver_win_frame9_n = 2131624910;

    public static final int play_online_ver_win_frame9_p = 2131624911;

    /**
     * window_change in the ver family has only normal and press, 2131624912 and 2131624913, while
     * the hor one also has disable. video_bg has n and p at 2131624914 and 2131624915.
     */
    public static final int play_online_ver_window_change_normal = 2131624912;

    public static final int play_online_ver_window_change_press = 2131624913;

    public static final int play_online_video_bg_n = 2131624914;

    public static final int play_online_video_bg_p = 2131624915;

    /**
     * video_share has hor and ver three-state groups, 2131624916 to 2131624921; here the direction
     * comes after share, unlike the hor/ver placement used elsewhere.
     */
    public static final int play_online_video_share_hor_disable = 2131624916;

    public static final int play_online_video_share_hor_normal = 2131624917;

    public static final int play_online_video_share_hor_press = 2131624918;

    public static final int play_online_video_share_ver_disable = 2131624919;

    public static final int play_online_video_share_ver_normal = 2131624920;

    public static final int play_online_video_share_ver_press = 2131624921;

    /**
     * voice_one and voice_two each have hor and ver groups of disable, normal and press, 12 values
     * from 2131624922 to 2131624933.
     */
    public static final int play_online_voice_one_hor_disable = 2131624922;

    public static final int play_online_voice_one_hor_normal = 2131624923;

    public static final int play_online_voice_one_hor_press = 2131624924;

    public static final int play_online_voice_one_ver_disable = 2131624925;

    public static final int play_online_voice_one_ver_normal = 2131624926;

    public static final int play_online_voice_one_ver_press = 2131624927;

    public static final int play_online_voice_two_hor_disable = 2131624928;

    public static final int play_online_voice_two_hor_normal = 2131624929;

    public static final int play_online_voice_two_hor_press = 2131624930;

    public static final int play_online_voice_two_ver_disable = 2131624931;

    public static final int play_online_voice_two_ver_normal = 2131624932;

    public static final int play_online_voice_two_ver_press = 2131624933;

    /**
     * win_full_frame is another 16, 1, 4, 9 set with d/n/p, 2131624934 to 2131624945, making four
     * such frame sets in the family.
     */
    public static final int play_online_win_full_frame16_d = 2131624934;

    public static final int play_online_win_full_frame16_n = 2131624935;

    public static final int play_online_win_full_frame16_p = 2131624936;

    public static final int play_online_win_full_frame1_d = 2131624937;

    public static final int play_online_win_full_frame1_n = 2131624938;

    public static final int play_online_win_full_frame1_p = 2131624939;

    public static final int play_online_win_full_frame4_d = 2131624940;

    public static final int play_online_win_full_frame4_n = 2131624941;

    public static final int play_online_win_full_frame4_p = 2131624942;

    public static final int play_online_win_full_frame9_d = 2131624943;

    public static final int play_online_win_full_frame9_n = 2131624944;

    public static final int play_online_win_full_frame9_p = 2131624945;

    /**
     * window eight, four and sixteen have three states each; selected and selected_normal are two
     * single images at 2131624952 and 2131624953, placed between four and sixteen.
     */
    public static final int play_online_window_eight_disable = 2131624946;

    public static final int play_online_window_eight_normal = 2131624947;

    public static final int play_online_window_eight_press = 2131624948;

    public static final int play_online_window_four_disable = 2131624949;

    public static final int play_online_window_four_normal = 2131624950;

    public static final int play_online_window_four_press = 2131624951;

    public static final int play_online_window_selected = 2131624952;

    public static final int play_online_window_selected_normal = 2131624953;

    public static final int play_online_window_sixteen_disable = 2131624954;

    public static final int play_online_window_sixteen_normal = 2131624955;

    public static final int play_online_window_sixteen_press = 2131624956;

    /**
     * playback_calendar_current_data 2131624957 and playback_date_video 2131624958 are single
     * images.
     */
    public static final int playback_calendar_current_data = 2131624957;

    public static final int playback_date_video = 2131624958;

    /**
     * The hor speed images cover seven speeds with disable, normal and press, 21 values from
     * 2131624959 to 2131624979. Alphabetical order gives 1_2x, 1_4x, 1_8x, 1x, 2x, 4x, 8x, so an
     * array indexed by speed must be filled by name, not by value offset.
     */
    public static final int playback_hor_multiple_1_2x_disable = 2131624959;

    public static final int playback_hor_multiple_1_2x_normal = 2131624960;

    public static final int playback_hor_multiple_1_2x_press = 2131624961;

    public static final int playback_hor_multiple_1_4x_disable = 2131624962;

    public static final int playback_hor_multiple_1_4x_normal = 2131624963;

    public static final int playback_hor_multiple_1_4x_press = 2131624964;

    public static final int playback_hor_multiple_1_8x_disable = 2131624965;

    public static final int playback_hor_multiple_1_8x_normal = 2131624966;

    public static final int playback_hor_multiple_1_8x_press = 2131624967;

    public static final int playback_hor_multiple_1x_disable = 2131624968;

    public static final int playback_hor_multiple_1x_normal = 2131624969;

    public static final int playback_hor_multiple_1x_press = 2131624970;

    public static final int playback_hor_multiple_2x_disable = 2131624971;

    public static final int playback_hor_multiple_2x_normal = 2131624972;

    public static final int playback_hor_multiple_2x_press = 2131624973;

    public static final int playback_hor_multiple_4x_disable = 2131624974;

    public static final int playback_hor_multiple_4x_normal = 2131624975;

    public static final int playback_hor_multiple_4x_press = 2131624976;

    public static final int playback_hor_multiple_8x_disable = 2131624977;

    public static final int playback_hor_multiple_8x_normal = 2131624978;

    public static final int playback_hor_multiple_8x_press = 2131624979;

    /**
     * playback_pad_date_video 2131624980 is single; the share cancel and ok pairs after it use
     * normal/press at 2131624981 to 2131624984.
     */
    public static final int playback_pad_date_video = 2131624980;

    public static final int playback_share_cancel_normal = 2131624981;

    public static final int playback_share_cancel_press = 2131624982;

    public static final int playback_share_ok_normal = 2131624983;

    public static final int playback_share_ok_press = 2131624984;

    /**
     * The ver speed images add an h variant, so each of the seven speeds has four fields (disable,
     * h, normal, press), 28 values from 2131624985 to 2131625012. A speed's group is 4 wide here
     * but 3 wide in the hor set, so one index formula can't serve both.
     */
    public static final int playback_ver_multiple_1_2x_disable = 2131624985;

    public static final int playback_ver_multiple_1_2x_h = 2131624986;

    public static final int playback_ver_multiple_1_2x_normal = 2131624987;

    public static final int playback_ver_multiple_1_2x_press = 2131624988;

    public static final int playback_ver_multiple_1_4x_disable = 2131624989;

    public static final int playback_ver_multiple_1_4x_h = 2131624990;

    public static final int playback_ver_multiple_1_4x_normal = 2131624991;

    public static final int playback_ver_multiple_1_4x_press = 2131624992;

    public static final int playback_ver_multiple_1_8x_disable = 2131624993;

    public static final int playback_ver_multiple_1_8x_h = 2131624994;

    public static final int playback_ver_multiple_1_8x_normal = 2131624995;

    public static final int playback_ver_multiple_1_8x_press = 2131624996;

    public static final int playback_ver_multiple_1x_disable = 2131624997;

    public static final int playback_ver_multiple_1x_h = 2131624998;

    public static final int playback_ver_multiple_1x_normal = 2131624999;

    public static final int playback_ver_multiple_1x_press = 2131625000;

    public static final int playback_ver_multiple_2x_disable = 2131625001;

    public static final int playback_ver_multiple_2x_h = 2131625002;

    public static final int playback_ver_multiple_2x_normal = 2131625003;

    public static final int playback_ver_multiple_2x_press = 2131625004;

    public static final int playback_ver_multiple_4x_disable = 2131625005;

    public static final int playback_ver_multiple_4x_h = 2131625006;

    public static final int playback_ver_multiple_4x_normal = 2131625007;

    public static final int playback_ver_multiple_4x_press = 2131625008;

    public static final int playback_ver_multiple_8x_disable = 2131625009;

    public static final int playback_ver_multiple_8x_h = 2131625010;

    public static final int playback_ver_multiple_8x_normal = 2131625011;

    public static final int playback_ver_multiple_8x_press = 2131625012;

    /**
     * uc_bg_audio_item 2131625018 is a single image after a gap of 6 from the last ver speed
     * value.
     */
    public static final int uc_bg_audio_item = 2131625018;

    /**
     * videotape and videotape_s are a two-field pair at 2131625030 and 2131625031; voice_icon at
     * 2131625032 is the largest value, 15858615 below Integer.MAX_VALUE 2147483647, so every value
     * fits in a Java int.
     */
    public static final int videotape = 2131625030;

    public static final int videotape_s = 2131625031;

    public static final int voice_icon = 2131625032;

    /**
     * The private constructor blocks instantiation from outside, and with no other constructor the
     * class offers nothing but its static fields.
     */
    private R$mipmap() {
    }
}
