/*
 * Holds two named integer identifiers, 2131689483 and 2131689485, two apart, in a final class that
 * cannot be instantiated.
 */
package com.meta.ad.baseadapter.tencent;

public final class R$mipmap {

    private R$mipmap() {}

    public static int icon_meta_tencent_close = 2131689483;

    public static int meta_tx_ad_logo = 2131689485;
}
