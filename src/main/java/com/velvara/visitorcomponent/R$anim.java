/*
 * Holds int identifiers for animation resources as named constants, laid out like an
 * Android-generated R nested class, so code can pass a constant wherever an animation resource is
 * expected. The class has no state or behaviour beyond these fields, and it can be neither
 * instantiated nor extended.
 */
package com.velvara.visitorcomponent;

public final class R$anim {
    /**
     * Each field is a compile-time constant, so Java copies its value into the classes that use
     * it; a changed value here reaches those classes only after they are recompiled.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * Values rise in name order but leave gaps, as 2130771979 is followed by 2130771981 here, so
     * no identifier may be derived by adding an offset to another.
     */
    public static final int anim_activity_left_in = 2130771981;
    public static final int anim_activity_left_out = 2130771982;
    public static final int anim_activity_right_in = 2130771983;
    public static final int anim_activity_right_out = 2130771984;
    public static final int anim_bottom_down_translate = 2130771986;
    public static final int anim_bottom_up_translate = 2130771988;
    public static final int anim_bounce_in = 2130771989;
    public static final int anim_dialog_alpha_out = 2130771990;
    public static final int anim_down_scale = 2130771991;
    public static final int anim_fragment_left_in = 2130771992;
    public static final int anim_fragment_left_out = 2130771993;
    public static final int anim_fragment_right_in = 2130771994;
    public static final int anim_fragment_right_out = 2130771995;
    public static final int anim_left_out = 2130771998;
    public static final int anim_mid_scale = 2130772006;
    public static final int anim_narrow_out = 2130772007;
    public static final int anim_right_in = 2130772009;
    public static final int anim_rotate_center = 2130772013;
    public static final int anim_up_scale = 2130772018;
    public static final int bs_list_item_in = 2130772020;
    public static final int bs_list_layout_anim_in = 2130772021;
    public static final int design_bottom_sheet_slide_in = 2130772022;
    public static final int design_bottom_sheet_slide_out = 2130772023;
    public static final int design_snackbar_in = 2130772024;
    public static final int design_snackbar_out = 2130772025;
    public static final int dock_bottom_enter = 2130772028;
    public static final int dock_bottom_exit = 2130772029;
    public static final int head_notify_push_in = 2130772030;
    public static final int head_notify_push_up_out = 2130772031;
    public static final int im_pw_push_bottom_in = 2130772032;
    public static final int im_pw_push_bottom_out = 2130772033;
    public static final int pager_dialog_scale_with_alpha = 2130772036;
    public static final int pickerview_dialog_scale_in = 2130772037;
    public static final int pickerview_dialog_scale_out = 2130772038;
    public static final int pickerview_slide_in_bottom = 2130772039;
    public static final int pickerview_slide_out_bottom = 2130772040;
    /**
     * slide_in_bottom and slide_in_from_bottom hold different values, so mixing up these close
     * names selects a different resource.
     */
    public static final int slide_in_bottom = 2130772049;
    public static final int slide_in_from_bottom = 2130772050;
    public static final int slide_in_from_top = 2130772051;
    public static final int slide_out_bottom = 2130772052;
    public static final int slide_out_to_bottom = 2130772053;
    public static final int slide_out_to_top = 2130772054;

    /**
     * With this private constructor and the final modifier, the fields can only be read
     * statically, with no instance or subclass.
     */
    private R$anim() {
    }
}
