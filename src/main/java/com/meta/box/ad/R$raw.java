/*
 * Holds the resource id of one raw resource, data.
 */
package com.meta.box.ad;

public final class R$raw {
    public static int data = 2131886086;

    private R$raw() {
    }
}
