/*
 * Maps five mipmap names to Android resource IDs of type 0x0f; entries 0x0001 and 0x0002 have no
 * field here.
 */
package com.meta.ad.baseadapter.gromore;

public final class R$mipmap {
    public static int ad_close = 0x7f0f0000;
    public static int dalrilor_icon_arrow_fold = 0x7f0f0003;
    public static int dalrilor_icon_arrow_unfold = 0x7f0f0004;
    public static int dalrilor_icon_close = 0x7f0f0005;
    public static int dalrilor_icon_download = 0x7f0f0006;

    private R$mipmap() {}
}
