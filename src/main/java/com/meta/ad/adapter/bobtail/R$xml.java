/*
 * Names one XML resource id, bobtail_path, as a non-final static int.
 */
package com.meta.ad.adapter.bobtail;

public final class R$xml {
    public static int bobtail_path = 0x7f160002;

    private R$xml() {
    }
}
