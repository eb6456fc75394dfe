/*
 * Holds resource ids for the ad module's layouts: activities, dialogs and views. Code passes them
 * to inflation calls such as View.inflate.
 */
package com.meta.box.ad;

public final class R$layout {
    public static int activity_ad_loading = 2131558430;
    public static int activity_member_guide_video = 2131558446;
    public static int dialog_guide_recharge = 2131558698;
    public static int dialog_member_reward_tips = 2131558705;
    public static int view_ad_free = 2131559608;
    public static int view_ad_free_float_notice_layout = 2131559609;
    public static int view_ad_real_name_tip_layout = 2131559610;
    public static int view_member_exposure = 2131559657;
    public static int view_recharge_prompt = 2131559689;

    /**
     * The private constructor blocks instances of this holder class.
     */
    private R$layout() {
    }
}
