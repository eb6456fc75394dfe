/*
 * Holds integer identifiers for animation resources as static fields, so callers can pass a
 * symbolic name such as abc_fade_in to a loading API instead of a literal number. The class has no
 * behaviour of its own: callers read the fields directly, and no field depends on another.
 */
package com.meta.ad.dalrilor.baidu;

/**
 * Declaring the class final and giving it only a private constructor leaves the static fields as
 * its only usable members.
 */
public final class R$anim
{

    /**
     * The private constructor stops any instance from being created, because nothing here needs
     * per-object state.
     */
    private R$anim()
    {
    }

    /**
     * These fields are not final, so they are not compile-time constants and cannot serve as
     * switch case labels; each read fetches the current value at run time, and code elsewhere
     * could reassign it.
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
     * Values jump from 0x7f01000b to 0x7f010022 here, so the identifiers are not contiguous, and
     * code must not derive one id by adding an offset to another.
     */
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
     * Another gap, from 0x7f01002e to 0x7f010034, shows again that the field order does not
     * guarantee consecutive values.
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
     * Values jump from 0x7f010046 to 0x7f010074 at this point, so iterating over a numeric range
     * would hit ids with no field here.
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
     * This is the highest value in the class, and nothing below it adds any members.
     */
    public static int ttlive_slide_out_top = 0x7f01008b;
}
