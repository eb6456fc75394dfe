/*
 * Glide target for a lone image whose size was unknown: when the bitmap arrives it computes a
 * width from the bitmap's pixel size against the adapter's parentWidth. It stores that width in
 * imageBean.scaleWidth so the next bind of the item sizes the view directly, then sets the width
 * and shows the bitmap.
 */
package dl

import android.graphics.Bitmap
import app.viewbinding.SingleImageBinding
import com.meta.box.data.model.community.ArticleContentInfo
import com.meta.box.util.extension.setWidth

class ScaledBitmapTarget(
    private val adapter: SubscribeImageAdapter,
    private val imageBean: ArticleContentInfo.ImgBean,
    private val binding: SingleImageBinding
) : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        val bitmap = resource

        val srcWidth = bitmap.width
        val srcHeight = bitmap.height

        val scaleWidth = SubscribeImageAdapter.ImageSizeUtil.computeSize(srcWidth, srcHeight, adapter.parentWidth).first

        // remember the computed width on the item
        imageBean.scaleWidth = scaleWidth

        val imageView = binding.imageView

        imageView.setWidth(scaleWidth)

        binding.imageView.setImageBitmap(bitmap)
    }
}
