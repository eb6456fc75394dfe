package dl

import android.graphics.Bitmap
import app.viewbinding.VideoCommentItemBinding
import com.meta.box.R

class VideoCoverTarget(
    private val owner: SubscribeFeedCardAdapter,
    private val binding: VideoCommentItemBinding
) : h3.g_2<Bitmap>() {

    /**
     * The decoded frame gives the container its size. The same bitmap is then shown as the cover
     * without another load.
     */
    override fun onResourceReady(resource: Bitmap, transition: i3.d_2<in Bitmap>?) {
        val (videoWidth, videoHeight) = resource.width to resource.height
        owner.bindVideo(videoWidth, videoHeight, binding)

        owner.glide.load(resource)
            .transform(x2.a0_2(8.dp))
            .l(R.color.color_EEEEEF)
            .into(binding.ivVideoCover)
    }
}
