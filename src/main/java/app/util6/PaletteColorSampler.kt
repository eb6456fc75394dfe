/*
 * Picks a dark colour from a bitmap with the Palette library, and returns defaultColor if sampling
 * throws. sample starts from the dark muted swatch, swaps in the most populous swatch with
 * luminance under 0.3 when that one covers more pixels, then passes the result through
 * ColorUtils2.adjustLuminance.
 */
package app.util6

import android.graphics.Bitmap
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

class PaletteColorSampler(
    private val scope: CoroutineScope,
    private val bitmap: Bitmap,
    private val defaultColor: Int
) {

    fun sample(): Int {
        return runCatching {
            val palette = Palette.from(bitmap).generate()
            var darkestPalette = palette.darkMutedSwatch
            val swatches = palette.swatches
            if (swatches.isEmpty()) {
                throw IllegalArgumentException("no swatches")
            }
            var maxPopulation = 0
            var selectedSwatch = darkestPalette
            for (swatch in swatches) {
                val luminance = ColorUtils.calculateLuminance(swatch.rgb)
                if (luminance < 0.3f && swatch.population > maxPopulation) {
                    maxPopulation = swatch.population
                    selectedSwatch = swatch
                }
            }
            // Example: a dark muted population of 50 and a swatch with luminance 0.2 and
            // population 80 gives 80 > 50, so the latter wins. If no swatch is below 0.3,
            // maxPopulation stays 0 and the dark muted swatch is kept.
            if (maxPopulation > (darkestPalette?.population ?: 0)) {
                darkestPalette = selectedSwatch
            }
            ColorUtils2.adjustLuminance(darkestPalette?.rgb ?: defaultColor)
        }.getOrElse {
            Logger2.instance.d("checkcheck_palette, sampling error due to: $it")
            defaultColor
        }
    }
}
