package app.util6

import androidx.core.graphics.ColorUtils

/**
 * Colour helper of PaletteColorSampler, its one caller: the sampler looks for
 * a dark swatch (luminance below 0.3) to tint the tab bar, and passes the result or its default
 * colour through [adjustLuminance], which keeps the colour that dark.
 */
object ColorUtils2 {

    private const val MAX_LIGHTNESS = 0.3f

    /** Returns [color] with its HSL lightness lowered to at most 0.3; darker colours pass unchanged. */
    @JvmStatic
    fun adjustLuminance(color: Int): Int {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        if (hsl[2] <= MAX_LIGHTNESS) {
            return color
        }
        hsl[2] = MAX_LIGHTNESS
        return ColorUtils.HSLToColor(hsl)
    }
}
