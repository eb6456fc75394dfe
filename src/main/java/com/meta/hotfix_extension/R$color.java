/*
 * Holds four mutable static int values for colour entries; the private constructor keeps the class
 * from being instantiated.
 */
package com.meta.hotfix_extension;

public final class R$color {
    private R$color() {}

    public static int hotfix_extension_color_252525 = 0x7f0601f9;
    public static int hotfix_extension_color_ffffff = 0x7f0601fa;
    public static int colorLoadingBackground = 0x7f06006f;
    public static int colorNewLoadingBackground = 0x7f060070;
}
