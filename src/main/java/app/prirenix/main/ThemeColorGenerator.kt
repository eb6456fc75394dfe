/*
 * Derives a tab theme color from a bitmap by palette sampling on the IO dispatcher, then posts it
 * to the view model's tabColor. The free memory figure decides whether a cropped copy or the full
 * bitmap is sampled.
 */
package app.prirenix.main

import android.content.Context
import android.graphics.Bitmap
import app.util6.PaletteColorSampler
import app.util6.SimInfoHelper
import kotlinx.coroutines.withContext
import logging.Logger2

class ThemeColorGenerator(
    private val viewModel: PrireNixMainViewModel,
    private val context: Context,
    private val bitmap: Bitmap
) {
    suspend fun generate() {
        val totalMemory = SimInfoHelper.getTotalMemory(context)
        val usedMemory = SimInfoHelper.getUsedMemory(context)
        val freeMemory = totalMemory - usedMemory
        Logger2.instance.log("lowMemory, totalMemory:$totalMemory, usedMemory:$usedMemory, freeMemory:$freeMemory")

        // Sample only the lower half of the bitmap when enough memory is free
        val themeColor = if (freeMemory > 10_485_760L) {
            // The crop starts at half height, so for a 1000-row bitmap it covers rows 500 to 999.
            val halfBitmap = Bitmap.createBitmap(
                bitmap, 0, bitmap.height / 2, bitmap.width, bitmap.height / 2
            )
            val color = withContext(
                kotlinx.coroutines.Dispatchers.IO) { PaletteColorSampler(this, halfBitmap, -16777216).sample() }
            // Only the crop is recycled, after sampling finishes, so the caller's bitmap stays
            // usable.
            halfBitmap.recycle()
            color
        } else {
            withContext(
                kotlinx.coroutines.Dispatchers.IO) { PaletteColorSampler(this, bitmap, -16777216).sample() }
        }
        viewModel.tabColor.postValue(themeColor)
    }
}
