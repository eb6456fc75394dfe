/*
 * Decodes one horizontal strip of a large local image off the main thread and shows it. execute
 * opens a region decoder on segment.path and decodes the strip for segmentInfo.segmentNo at a
 * lower resolution. It then switches to the main dispatcher to apply the strip through
 * ImageSegmentBitmapSetter. An IOException or IllegalArgumentException logs the url and runs
 * ImageSegmentReplacer on the main thread, which shows the whole image as one item.
 */
package app.community.article

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.data.model.community.ImageMainSegment
import com.meta.box.data.model.community.ImageSegment
import com.meta.box.ui.community.article.ArticleAdapter
import com.meta.box.ui.view.RoundImageViewV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.IOException

class ImageSegmentLoader(
    private val segment: ImageMainSegment,
    private val segmentInfo: ImageSegment,
    private val adapter: ArticleAdapter,
    private val position: Int,
    private val imageView: RoundImageViewV2,
    private val contentBean: ArticleContentBean,
    private val itemPosition: Int
) {
    suspend fun execute() {
        try {
            // A null path returns without setting a bitmap and without using the fallback.
            val path = segment.path ?: return
            val imageDecoder = BitmapRegionDecoder.newInstance(path, false)
            val option = BitmapFactory.Options().apply {
                // A scale above 2 is cut to a whole number, e.g. 3.7 gives 3. A scale of 2 or less
                // decodes at full size.
                inSampleSize = if (segment.scale > 2) segment.scale.toInt() else 1
                // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, and it drops
                // alpha.
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            // Decode only the horizontal strip belonging to this segment; the last one runs to the image bottom
            val top = segmentInfo.segmentNo * segment.segmentHeight
            // For example, with segmentHeight 1000, segmentCount 3 and height 2600, strips 0 and 1
            // are each 1000 pixels high and strip 2 runs from 2000 to 2600.
            val bottom = if (segmentInfo.segmentNo == segment.segmentCount - 1) segment.height
            else top + segment.segmentHeight
            val rect = Rect(0, top, segment.width, bottom)
            val bitmap = try {
                imageDecoder.decodeRegion(rect, option)
            } finally {
                // The decoder is recycled in finally, so it is freed even when decodeRegion
                // throws.
                imageDecoder.recycle()
            }
            // View changes must run on the main thread.
            withContext(Dispatchers.Main) {
                ImageSegmentBitmapSetter(adapter, segmentInfo, position, imageView, bitmap).execute()
            }
        } catch (e: IOException) {
            Logger2.d("setImageSegmentView: ${segment.url}")
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ImageSegmentReplacer(segment, adapter, segmentInfo, position, contentBean, itemPosition).execute()
            }
        } catch (e: IllegalArgumentException) {
            Logger2.d("setImageSegmentView: ${segment.url}")
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ImageSegmentReplacer(segment, adapter, segmentInfo, position, contentBean, itemPosition).execute()
            }
        }
    }
}
