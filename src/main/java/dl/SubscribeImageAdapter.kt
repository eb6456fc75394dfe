/*
 * Binds post images into SingleImageBinding rows and sizes each image view by how many images the
 * list holds. A lone image takes its width from a cached scaleWidth first, then from computeSize
 * on the item's own dimensions. When its width is unknown, ScaledBitmapTarget sizes it from the
 * loaded bitmap and writes scaleWidth back, so later binds skip that step. With two or more images
 * every view takes the fixed column width. ImageSizeUtil supplies the aspect-ratio sizing that the
 * feed card also uses.
 */
package dl

import com.meta.box.util.extension.dp

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.SingleImageBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.ArticleContentInfo
import com.meta.box.util.extension.setWidth

class SubscribeImageAdapter(
    val glide: RequestManager,
    val parentWidth: Int,
    data: ArrayList<ArticleContentInfo.ImgBean>
) : BaseBindingAdapter<ArticleContentInfo.ImgBean, SingleImageBinding>(data) {

    /**
     * One third of parentWidth less 32 dp, computed once per adapter on first use.
     */
    private val columnWidth by lazy { (parentWidth - 32.dp) / 3 }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): SingleImageBinding {
        return SingleImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<SingleImageBinding>, item: ArticleContentInfo.ImgBean) {
        val binding = holder.binding
        val url = item.url ?: ""

        val imageView = binding.imageView

        if (data.size == 1) {
            val width = item.width
            val height = item.height

            if (item.scaleWidth > 0) {
                imageView.setWidth(item.scaleWidth)

                loadImage(binding, url)
            } else if (width > 0) {
                val scaleWidth = ImageSizeUtil.computeSize(width, height, parentWidth).first

                // remember the computed width on the item
                item.scaleWidth = scaleWidth

                imageView.setWidth(scaleWidth)

                loadImage(binding, url)
            } else {
                // The column width holds the view's size until the bitmap arrives and replaces it.
                imageView.setWidth(columnWidth)
                // size unknown: load the bitmap first and size the view from it
                glide.asBitmap().load(item.url).into(ScaledBitmapTarget(this@SubscribeImageAdapter, item, binding))
            }
        } else {
            imageView.setWidth(columnWidth)
            loadImage(binding, url)
        }
    }

    fun loadImage(binding: SingleImageBinding, url: String) {
        glide.load(url).placeholder(R.color.color_EEEEEF).into(binding.imageView)
    }

    /**
     * Computes a display size for an image from its aspect ratio.
     **/
    object ImageSizeUtil {

        /**
         * Returns width to height, fitted to maxWidth.
         **/
        fun computeSize(srcWidth: Int, srcHeight: Int, maxWidth: Int): Pair<Int, Int> {
            // ratio is width over height: 0.5 or below counts as tall, 2 or more as wide. With
            // maxWidth 900, 300×900 gives 450×900, 800×600 gives 600×450, and 1000×500 (ratio
            // exactly 2) gives 900×450.
            val ratio = srcWidth.toFloat() / srcHeight

            return if (ratio.toDouble() <= 0.5) {
                val width = maxWidth / 2
                val height = maxWidth
                width to height
            } else if (ratio.toDouble() > 0.5 && ratio < 2) {
                val width = (maxWidth / 1.5).toInt()
                val height = (width / ratio).toInt()
                width to height
            } else {
                val width = maxWidth
                val height = (maxWidth / ratio).toInt()
                width to height
            }
        }
    }
}
