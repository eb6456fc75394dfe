/*
 * Maps animation resource names to integer IDs that callers pass to Android resource APIs such as
 * AnimationUtils.loadAnimation; the class loads nothing itself. Each field is a public static int
 * holding one ID, and the class keeps no other state.
 */
package com.m7.imkfsdk;

/**
 * The fields are not final, so they are not compile-time constants: callers read them at run time
 * and cannot use them as switch case labels.
 */
public final class R$anim {

    /**
     * Under the Android resource ID layout, 0x7f010000 splits into package byte 0x7f, type byte
     * 0x01 and entry 0x0000. As a signed int it is 2130771968, which is positive because the top
     * bit of 0x7f is clear.
     */
    public static int abc_fade_in = 0x7f010000;

    public static int abc_fade_out = 0x7f010001;

    public static int abc_grow_fade_in_from_bottom = 0x7f010002;

    public static int abc_popup_enter = 0x7f010003;

    public static int abc_popup_exit = 0x7f010004;

    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;

    public static int abc_slide_in_bottom = 0x7f010006;

    public static int abc_slide_in_top = 0x7f010007;

    public static int abc_slide_out_bottom = 0x7f010008;

    public static int abc_slide_out_top = 0x7f010009;

    public static int abc_tooltip_enter = 0x7f01000a;

    public static int abc_tooltip_exit = 0x7f01000b;

    /**
     * Values jump from 0x7f01000b to 0x7f010016 here, so the entries are not contiguous and an ID
     * cannot be computed from a field's position in the list.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010016;

    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010017;

    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010018;

    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010019;

    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001a;

    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001b;

    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001c;

    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001d;

    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001e;

    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001f;

    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010020;

    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010021;

    public static int design_bottom_sheet_slide_in = 0x7f010030;

    public static int design_bottom_sheet_slide_out = 0x7f010031;

    public static int design_snackbar_in = 0x7f010032;

    public static int design_snackbar_out = 0x7f010033;

    public static int kf_anim_chat_cycle = 0x7f01004e;

    public static int mtrl_bottom_sheet_slide_in = 0x7f01004f;

    public static int mtrl_bottom_sheet_slide_out = 0x7f010050;

    public static int mtrl_card_lowers_interpolator = 0x7f010051;

    public static int pickerview_dialog_scale_in = 0x7f01005a;

    public static int pickerview_dialog_scale_out = 0x7f01005b;

    public static int pop_dialog_in = 0x7f01005e;

    public static int pop_dialog_out = 0x7f01005f;

    public static int slide_in_bottom = 0x7f010076;

    public static int slide_out_bottom = 0x7f010077;

    public static int view_bottom_dialogin = 0x7f01008c;

    public static int view_bottom_dialogout = 0x7f01008d;

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * fields.
     */
    private R$anim() {
    }
}
