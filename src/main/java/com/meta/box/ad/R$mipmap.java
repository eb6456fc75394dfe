/*
 * Holds resource ids for the ad module's mipmap images, such as icons and a background. The fields
 * are static and not final.
 */
package com.meta.box.ad;

public final class R$mipmap {
    public static int ic_flota_ad_real_name_tip = 2131689479;
    public static int ic_recharge_233 = 2131689480;
    public static int ic_vip_coupon_left = 2131689481;
    public static int icon_ad_free = 2131689482;
    public static int icon_privilege_v = 2131689484;
    public static int recharge_bg = 2131689486;

    private R$mipmap() {
    }
}
