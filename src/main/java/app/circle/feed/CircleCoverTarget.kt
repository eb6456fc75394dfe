package app.circle.feed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.viewbinding.ItemTortaNoBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * For a feed video without a known size: the frame loaded from the video url gives the player its
 * size, and the same bitmap is shown as the cover.
 */
class CircleCoverTarget(
    private val adapter: TortaNoAdapter,
    private val binding: ItemTortaNoBinding
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        adapter.applyVideoSize(resource.width, resource.height, binding)
        binding.pageListView.setCover(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
