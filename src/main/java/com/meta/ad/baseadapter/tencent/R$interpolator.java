/*
 * Holds seven named integer identifiers in a final class with a private constructor. The values
 * are consecutive, 2131492864 through 2131492870, in name order, and because the fields are not
 * final they are read at run time rather than inlined into callers.
 */
package com.meta.ad.baseadapter.tencent;

public final class R$interpolator {

    private R$interpolator() {}

    public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131492864;

    public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131492865;

    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131492866;

    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131492867;

    public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131492868;

    public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131492869;

    public static int fast_out_slow_in = 2131492870;
}
