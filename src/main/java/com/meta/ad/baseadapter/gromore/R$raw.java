/*
 * Holds two raw resource IDs of type 0x12, at entries 0x000b and 0x0012.
 */
package com.meta.ad.baseadapter.gromore;

public final class R$raw {
    public static int keep = 0x7f12000b;
    public static int zeus_keep_res_live = 0x7f120012;

    private R$raw() {}
}
