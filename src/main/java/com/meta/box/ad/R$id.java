/*
 * Holds integer view ids for the ad module's layouts. Code passes them to findViewById or a
 * binding to reach buttons, images, text views, the player view and root containers inside
 * inflated screens.
 */
package com.meta.box.ad;

public final class R$id {
    /**
     * Each id only identifies a view inside a layout that declares it. Looking one up in a layout
     * without that id gives no view, so keep the id in step with the layout it is used with.
     */
    public static int bt_recharge = 2131362094;
    public static int cl = 2131362300;
    public static int float_notice_root_layout = 2131362847;
    public static int img_ad_free = 2131363016;
    public static int img_gift = 2131363049;
    public static int img_member_close = 2131363064;
    public static int img_recharge_close = 2131363075;
    public static int ivVideoMask = 2131363319;
    public static int ll_root = 2131364331;
    public static int ll_root_member_exposure = 2131364332;
    public static int pb_loading = 2131364670;
    public static int playerView = 2131364690;
    public static int rl_root = 2131364918;
    public static int tc_member_recharge = 2131365288;
    public static int tvGiveUp = 2131365471;
    public static int tvGoOn = 2131365478;
    public static int tvSkip = 2131365614;
    public static int tvTitle = 2131365653;
    public static int tv_confirm = 2131365787;
    public static int tv_coupon_count = 2131365804;
    public static int tv_member_content = 2131366014;
    public static int tv_member_title = 2131366015;
    public static int tv_notification_count = 2131366054;
    public static int tv_recharge_content = 2131366141;
    public static int tv_title = 2131366249;

    /**
     * The private constructor blocks instances. The fields are not final, so they are read at
     * runtime.
     */
    private R$id() {
    }
}
