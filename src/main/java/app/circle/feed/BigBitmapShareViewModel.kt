package app.circle.feed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.viewbinding.SimpleImageBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * For a single feed image without stored dimensions: the loaded bitmap gives the view its aspect,
 * then is shown in it.
 */
class BigBitmapShareViewModel(
    private val adapter: TortaNoImageAdapter,
    private val binding: SimpleImageBinding
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        adapter.applyImageAspect(binding, resource.width, resource.height)
        binding.imageView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
