/*
 * Handles a video frame loaded as a bitmap when the video bean lacked dimensions. The frame's
 * pixel size goes to the owner's bindVideo to size the container. The same bitmap is then loaded
 * through the owner's glide, with 8 dp rounded corners, into the cover view.
 */
package dl

import com.meta.box.util.extension.dp

import android.graphics.Bitmap
import app.viewbinding.VideoCommentItemBinding
import com.meta.box.R

class VideoCoverTarget(
    private val owner: SubscribeFeedCardAdapter,
    private val binding: VideoCommentItemBinding
) : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        val (videoWidth, videoHeight) = resource.width to resource.height
        owner.bindVideo(videoWidth, videoHeight, binding)

        owner.glide.load(resource)
            .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(8.dp))
            .placeholder(R.color.color_EEEEEF)
            .into(binding.ivVideoCover)
    }
}
