/*
 * Holds resource ids for the ad module's text: ad-free titles, coupon and VIP text, member dialog
 * labels, recharge prompts, skip and share labels, and tips for no ads or no network. Code
 * resolves them at runtime through the platform's getString.
 */
package com.meta.box.ad;

public final class R$string {
    /**
     * Strings that contain format placeholders, such as counts, need matching arguments in
     * getString. A missing argument throws when the string is formatted.
     */
    public static int ad_free_count = 2131951693;
    public static int ad_free_coupon_count = 2131951696;
    public static int ad_free_coupon_dec = 2131951697;
    public static int ad_free_coupon_title = 2131951699;
    public static int ad_free_get_more_chance = 2131951700;
    public static int ad_free_tips = 2131951701;
    public static int ad_free_title = 2131951702;
    public static int ad_free_to_understand = 2131951703;
    public static int ad_free_unlimited = 2131951704;
    public static int ad_free_vip_dec = 2131951705;
    public static int lbl_member_dialog_title = 2131952658;
    public static int lbl_member_give_up = 2131952659;
    public static int lbl_member_go_on = 2131952660;
    public static int member_btn = 2131952757;
    public static int member_content = 2131952758;
    public static int member_get_reward_tips = 2131952759;
    public static int member_reward_ad_close = 2131952760;
    public static int member_title = 2131952761;
    public static int open_233web = 2131952948;
    public static int recharge_prompt_content = 2131953479;
    public static int relive_direct_download = 2131953506;
    public static int relive_skip = 2131953507;
    public static int relive_skip_line = 2131953508;
    public static int share = 2131953615;
    public static int tips_msg_no_ads = 2131953702;
    public static int tips_msg_no_network = 2131953703;

    /**
     * The private constructor blocks instances. The fields are not final, so they are read at
     * runtime.
     */
    private R$string() {
    }
}
