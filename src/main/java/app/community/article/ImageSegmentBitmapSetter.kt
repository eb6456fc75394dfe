/*
 * Puts a decoded strip bitmap on the image view only when the adapter confirms the segment still
 * matches the position. Otherwise the bitmap is dropped, and a null bitmap is passed on as it is.
 */
package app.community.article

import android.graphics.Bitmap
import com.meta.box.data.model.community.ImageSegment
import com.meta.box.ui.community.article.ArticleAdapter
import com.meta.box.ui.view.RoundImageViewV2

class ImageSegmentBitmapSetter(
    private val adapter: ArticleAdapter,
    private val segmentInfo: ImageSegment,
    private val position: Int,
    private val imageView: RoundImageViewV2,
    private val bitmap: Bitmap?
) {
    fun execute() {
        if (adapter.isSameSegment(segmentInfo, position)) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
