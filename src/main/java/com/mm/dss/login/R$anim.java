/*
 * Holds integer identifiers for animation resources, one public constant for each resource name.
 * Callers pass a constant wherever an animation resource id is expected. The class keeps no state
 * and has no methods. Values are distinct and rise in the same order as the alphabetical names.
 */
package com.mm.dss.login;

/**
 * It is final and has only static members, so it acts purely as a namespace of constants and
 * nothing can subclass it.
 */
public final class R$anim {
  /**
   * Each field is a compile-time constant, so Java copies its value into every class that reads
   * it. Editing a value here has no effect on those classes until they are recompiled too.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  /**
   * The values skip some numbers between entries, so an id must never be worked out by adding to a
   * neighbouring value. Always read the named field.
   */
  public static final int anim_activity_left_in = 0x7f01000d;
  public static final int anim_activity_left_out = 0x7f01000e;
  public static final int anim_activity_right_in = 0x7f01000f;
  public static final int anim_activity_right_out = 0x7f010010;
  public static final int anim_bottom_down_translate = 0x7f010012;
  public static final int anim_bottom_up_translate = 0x7f010014;
  public static final int anim_bounce_in = 0x7f010015;
  public static final int anim_dialog_alpha_out = 0x7f010016;
  public static final int anim_down_scale = 0x7f010017;
  public static final int anim_fragment_left_in = 0x7f010018;
  public static final int anim_fragment_left_out = 0x7f010019;
  public static final int anim_fragment_right_in = 0x7f01001a;
  public static final int anim_fragment_right_out = 0x7f01001b;
  public static final int anim_left_out = 0x7f01001e;
  public static final int anim_mid_scale = 0x7f010026;
  public static final int anim_narrow_out = 0x7f010027;
  public static final int anim_right_in = 0x7f010029;
  public static final int anim_rotate_center = 0x7f01002d;
  public static final int anim_up_scale = 0x7f010032;
  public static final int bs_list_item_in = 0x7f010034;
  public static final int bs_list_layout_anim_in = 0x7f010035;
  public static final int design_bottom_sheet_slide_in = 0x7f010036;
  public static final int design_bottom_sheet_slide_out = 0x7f010037;
  public static final int design_snackbar_in = 0x7f010038;
  public static final int design_snackbar_out = 0x7f010039;
  public static final int dock_bottom_enter = 0x7f01003c;
  public static final int dock_bottom_exit = 0x7f01003d;
  public static final int head_notify_push_in = 0x7f01003e;
  public static final int head_notify_push_up_out = 0x7f01003f;
  public static final int im_pw_push_bottom_in = 0x7f010040;
  public static final int im_pw_push_bottom_out = 0x7f010041;
  public static final int pager_dialog_scale_with_alpha = 0x7f010044;
  public static final int pickerview_dialog_scale_in = 0x7f010045;
  public static final int pickerview_dialog_scale_out = 0x7f010046;
  public static final int pickerview_slide_in_bottom = 0x7f010047;
  public static final int pickerview_slide_out_bottom = 0x7f010048;
  public static final int slide_in_bottom = 0x7f010051;
  public static final int slide_in_from_bottom = 0x7f010052;
  public static final int slide_in_from_top = 0x7f010053;
  public static final int slide_out_bottom = 0x7f010054;
  public static final int slide_out_to_bottom = 0x7f010055;
  public static final int slide_out_to_top = 0x7f010056;

  /**
   * It is private and empty, so no instance can be created from outside. Every use goes through
   * the static fields.
   */
  private R$anim() {}
}
