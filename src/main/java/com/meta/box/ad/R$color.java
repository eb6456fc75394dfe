/*
 * Holds integer resource ids for the ad module's colors as static int fields. None is final, so
 * each is read at runtime and not inlined as a constant.
 */
package com.meta.box.ad;

public final class R$color {
    public static int relive_black_20 = 2131100369;
    public static int relive_black_40 = 2131100370;
    public static int relive_black_60 = 2131100371;
    public static int relive_black_80 = 2131100372;
    public static int relive_white_20 = 2131100373;
    public static int relive_white_40 = 2131100374;
    public static int relive_white_60 = 2131100375;
    public static int relive_white_80 = 2131100376;
    public static int white = 2131100436;

    /**
     * The private constructor blocks instances, so the class only serves as a holder of ids.
     */
    private R$color() {
    }
}
