/*
 * Holds integer identifiers for animation resources as public static int fields in a class that
 * cannot be instantiated. Other code names an animation by reading a field such as abc_fade_in.
 * The fields are the only state and are not final, so Java does not inline them as constants.
 * Every read happens at runtime, and any value assigned later is what all readers see. No method
 * runs, so no call order has to be kept.
 */
package com.meta.ad.baseadapter.gromore;

/**
 * Declared final and given only a private constructor, so the class serves purely as a namespace
 * for the static fields below.
 */
public final class R$anim {
    /**
     * Every value in this class begins with 0x7f01 and only the low 16 bits change. Here the low
     * part is 0x0000, and it rises with each name taken in string order down the list.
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
     * The sequence is not contiguous: abc_tooltip_exit is 0x7f01000b and this entry jumps to
     * 0x7f010012. An ID must therefore never be derived from a neighbour by adding an offset.
     */
    public static int bobtail_scaleanim = 0x7f010012;
    public static int bobtail_thumb_direct_scale = 0x7f010013;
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
    public static int bullet_bottom_dialog_enter = 0x7f010022;
    public static int bullet_bottom_dialog_exit = 0x7f010023;
    public static int cj_pay_activity_add_in_animation = 0x7f010024;
    public static int cj_pay_activity_fade_in_animation = 0x7f010025;
    public static int cj_pay_activity_fade_out_animation = 0x7f010026;
    public static int cj_pay_activity_remove_out_animation = 0x7f010027;
    public static int cj_pay_expo_easeout_interpolator = 0x7f010028;
    public static int cj_pay_fragment_down_out_animation = 0x7f010029;
    public static int cj_pay_fragment_up_in_animation = 0x7f01002a;
    public static int cj_pay_quadratic_easein_interpolator = 0x7f01002b;
    public static int cj_pay_slide_in_from_bottom_with_bezier = 0x7f01002c;
    public static int cj_pay_slide_out_to_bottom_with_bezier = 0x7f01002d;
    public static int cj_pay_slide_right_in = 0x7f01002e;
    /**
     * Another jump: cj_pay_slide_right_in ends at 0x7f01002e and this entry starts at 0x7f010034.
     */
    public static int download_confirm_dialog_slide_right_in = 0x7f010034;
    public static int download_confirm_dialog_slide_up = 0x7f010035;
    public static int ec_alpha_in = 0x7f010036;
    public static int ec_alpha_out = 0x7f010037;
    public static int ec_base_enter = 0x7f010038;
    public static int ec_base_exit = 0x7f010039;
    public static int ec_bottom_in = 0x7f01003a;
    public static int ec_bottom_out = 0x7f01003b;
    public static int ec_commerce_activity_in = 0x7f01003c;
    public static int ec_commerce_activity_out = 0x7f01003d;
    public static int ec_commerce_pre_out = 0x7f01003e;
    public static int ec_pop_bottom_in = 0x7f01003f;
    public static int ec_pop_bottom_out = 0x7f010040;
    public static int ec_pop_slide_in = 0x7f010041;
    public static int ec_pop_slide_out = 0x7f010042;
    public static int ec_slide_in = 0x7f010043;
    public static int ec_slide_out = 0x7f010044;
    public static int ec_zoom_in = 0x7f010045;
    public static int ec_zoom_out = 0x7f010046;
    /**
     * The low part jumps from 0x0046 for ec_zoom_out to 0x0074 here, though the names stay in
     * string order.
     */
    public static int shopping_popup_fade_in = 0x7f010074;
    public static int shopping_popup_fade_out = 0x7f010075;
    public static int slide_right_in = 0x7f010078;
    public static int slide_up = 0x7f010079;
    public static int ttlive_alpha_in = 0x7f01007a;
    public static int ttlive_alpha_out = 0x7f01007b;
    public static int ttlive_dialog_popup_enter = 0x7f01007c;
    public static int ttlive_dialog_popup_exit = 0x7f01007d;
    public static int ttlive_popup_enter = 0x7f01007e;
    public static int ttlive_popup_exit = 0x7f01007f;
    public static int ttlive_slide_in_bottom = 0x7f010080;
    public static int ttlive_slide_in_bottom_fast = 0x7f010081;
    public static int ttlive_slide_in_bottom_normal = 0x7f010082;
    public static int ttlive_slide_in_left = 0x7f010083;
    public static int ttlive_slide_in_right = 0x7f010084;
    public static int ttlive_slide_in_top = 0x7f010085;
    public static int ttlive_slide_out_bottom = 0x7f010086;
    public static int ttlive_slide_out_bottom_fast = 0x7f010087;
    public static int ttlive_slide_out_bottom_normal = 0x7f010088;
    public static int ttlive_slide_out_left = 0x7f010089;
    public static int ttlive_slide_out_right = 0x7f01008a;
    /**
     * Last and largest value, 0x7f01008b. The class holds 80 fields in all.
     */
    public static int ttlive_slide_out_top = 0x7f01008b;

    /**
     * Private and never called inside the class, so no instance exists; the fields are reached
     * through the class name.
     */
    private R$anim() {}
}
