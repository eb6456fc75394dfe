/*
 * Holds integer resource ids for the ad module's drawables, such as backgrounds, icons and one
 * oval shape. Code passes these ids to resource lookups or view setters rather than using the
 * numbers directly.
 */
package com.meta.box.ad;

public final class R$drawable {
    public static int bg_ad_free = 2131230890;
    public static int bg_ad_free_count = 2131230891;
    public static int bg_give_up_button = 2131231129;
    public static int bg_member_btn = 2131231164;
    public static int bg_member_dialog_white_radius = 2131231165;
    public static int bg_member_exposure = 2131231166;
    public static int bg_member_reward_close = 2131231167;
    public static int bg_share_button = 2131231252;
    public static int bg_to233_button = 2131231272;
    public static int bg_vip_count_8 = 2131231286;
    public static int icon_big_play = 2131231829;
    public static int icon_member_close = 2131232065;
    public static int icon_member_tips = 2131232066;
    public static int relive_shape_oval_reward = 2131232843;

    /**
     * The private constructor blocks instances. Every field is static and not final, so reads go
     * to the field at runtime instead of being folded into callers as constants.
     */
    private R$drawable() {
    }
}
