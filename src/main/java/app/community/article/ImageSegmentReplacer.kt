/*
 * Replaces a segmented image item with one full image when a strip fails to decode.
 * segment.replace is set after the first swap, so later failing strips of the same image return at
 * once. The swap happens only while the adapter still shows that segment. It points the content
 * bean at the full url and size and puts a ContentImgModel at itemPosition.
 */
package app.community.article

import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.data.model.community.ContentImgModel
import com.meta.box.data.model.community.ImageMainSegment
import com.meta.box.data.model.community.ImageSegment
import com.meta.box.ui.community.article.ArticleAdapter
import com.meta.box.ui.view.richeditor.model.ImageBean

class ImageSegmentReplacer(
    private val segment: ImageMainSegment,
    private val adapter: ArticleAdapter,
    private val segmentInfo: ImageSegment,
    private val position: Int,
    private val contentBean: ArticleContentBean,
    private val itemPosition: Int
) {
    fun execute() {
        if (segment.replace) return
        if (adapter.isSameSegment(segmentInfo, position)) {
            val imageBean = ImageBean(
                segment.url,
                segment.width,
                segment.height
            )
            contentBean.img = imageBean
            adapter.data[itemPosition] = ContentImgModel(contentBean)
            segment.replace = true
            // This refreshes segmentCount rows, starting at itemPosition.
            adapter.notifyItemRangeChanged(itemPosition, segment.segmentCount)
        }
    }
}
