/*
 * Holds resource ids for the ad module's styles: one dialog style and three themes.
 */
package com.meta.box.ad;

public final class R$style {
    public static int DialogStyle = 2132017417;
    public static int Theme_MetaAd = 2132017744;
    public static int Theme_MetaAdRelive = 2132017745;
    public static int Theme_MetaMemberAd = 2132017748;

    private R$style() {
    }
}
