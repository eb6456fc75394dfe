/*
 * Holds the single animator resource identifier as a mutable static int field.
 */
package com.meta.ad.baseadapter.gromore;

public final class R$animator {
    public static int bobtail_swing = 0x7f020000;

    private R$animator() {}
}
