package app.imageload

import android.graphics.drawable.Drawable
import app.ui.base.ViewBindingHolder
import app.viewbinding.ImageDetailBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives a remote preview image loaded without a target: shows it in the holder's photo view,
 * and on failure only hides the progress bar.
 */
class ImagePreviewRequestListener(
    private val adapter: ImagePreviewAdapter,
    private val holder: ViewBindingHolder<ImageDetailBinding>
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        adapter.scope.launch(Dispatchers.Main) {
            holder.binding.progressBar.gone(true)
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        adapter.scope.launch(Dispatchers.Main) {
            holder.binding.progressBar.gone(true)
            setVisibilityAnimatedPartial(holder.binding.photoView, false, 3)
            holder.binding.photoView.setImageDrawable(resource)
        }
        return false
    }
}
