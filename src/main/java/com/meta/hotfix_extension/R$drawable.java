/*
 * Holds six mutable static int values for drawable entries, such as splash and page frame images;
 * the private constructor prevents instances.
 */
package com.meta.hotfix_extension;

public final class R$drawable {
    private R$drawable() {}

    public static int hotfix_extension_bg = 0x7f0803a9;
    public static int hotfix_extension_game_splash = 0x7f0803aa;
    public static int mw_splash_logo = 0x7f0807cc;
    public static int mwpageframe = 0x7f0807cd;
    public static int mwpageframe_portrait = 0x7f0807ce;
    public static int virginframe = 0x7f080939;
}
