/*
 * Binds article images into SimpleImageBinding cells and loads them with Glide. When there are
 * several images, each gets a square a third of (screenWidth minus 32dp). A single image with
 * known dimensions is sized by its aspect ratio. With unknown dimensions, it is loaded as a bitmap
 * into BigBitmapShareViewModel, which receives this adapter and the binding.
 */
package app.circle.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.SimpleImageBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.ArticleContentInfo
import app.util.dpToPx

class TortaNoImageAdapter(
    private val glide: RequestManager,
    private val screenWidth: Int,
    data: ArrayList<ArticleContentInfo.ImgBean>,
) : BaseBindingAdapter<ArticleContentInfo.ImgBean, SimpleImageBinding>(
    data
) {

    /**
     * Lazy, so dpToPx runs once on first bind; for example, screenWidth 1080 with 32dp as 96px
     * gives (1080 - 96) / 3 = 328px.
     */
    private val imageSize by lazy {
        (screenWidth - dpToPx(32f)) / 3
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): SimpleImageBinding {
        return SimpleImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Chooses the size from aspect = width / height. Tall images (0.5 or less) get screenWidth/2
     * by screenWidth. Middle ones (over 0.5, under 2) get width screenWidth/1.5 and a height
     * derived from it. Wide ones span screenWidth with height screenWidth/aspect. For example, at
     * 1080 an 800x600 image gives aspect 1.333, width 720 and height 540.
     */
    internal fun applyImageAspect(binding: SimpleImageBinding, width: Int, height: Int) {
        val aspect = width.toFloat() / height
        val lp = binding.imageView.layoutParams
        lp.width = when {
            aspect.toDouble() <= 0.5 -> {
                lp.height = screenWidth
                screenWidth / 2
            }

            aspect.toDouble() > 0.5 && aspect < 2 -> {
                // Width is set before the when finishes because the height on the next line is
                // computed from it.
                lp.width = (screenWidth / 1.5).toInt()
                lp.height = (lp.width / aspect).toInt()
                lp.width
            }

            else -> {
                lp.height = (screenWidth / aspect).toInt()
                screenWidth
            }
        }
        binding.imageView.layoutParams = lp
    }

    override fun convert(holder: ViewBindingHolder<SimpleImageBinding>, item: ArticleContentInfo.ImgBean) {
        holder.binding.apply {
            val url = item.url ?: ""
            // Resets to the square first, so a view sized earlier by applyImageAspect does not
            // keep that size.
            val lp = imageView.layoutParams
            lp.height = imageSize
            lp.width = imageSize
            //如果只有一张图片，按宽高比调整尺寸
            if (data.size == 1) {
                val width = item.width
                val height = item.height
                // Both dimensions must be positive, or the aspect would be zero or undefined.
                if (width > 0 && height > 0) {
                    applyImageAspect(this, width, height)
                    glide.load(url).placeholder(R.color.color_EEEEEF).into(imageView)
                } else {
                    glide.asBitmap().load(item.url).into(BigBitmapShareViewModel(this@TortaNoImageAdapter, this));
                }
            } else {
                glide.load(url).placeholder(R.color.color_EEEEEF).into(imageView)
            }
        }
    }
}
