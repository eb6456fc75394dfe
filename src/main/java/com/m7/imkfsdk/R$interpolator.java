/*
 * Holds one public static, non-final int per named interpolator in ascending order, read by field
 * name from a class that cannot be instantiated.
 */
package com.m7.imkfsdk;

public final class R$interpolator {

    /**
     * The eleven values run from 2131492864 to 2131492874 without a skipped value.
     */
    public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131492864;;
    public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131492865;;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131492866;;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131492867;;
    public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131492868;;
    public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131492869;;
    public static int fast_out_slow_in = 2131492870;;
    public static int mtrl_fast_out_linear_in = 2131492871;;
    public static int mtrl_fast_out_slow_in = 2131492872;;
    public static int mtrl_linear = 2131492873;;
    public static int mtrl_linear_out_slow_in = 2131492874;;

    private R$interpolator() {}
}
