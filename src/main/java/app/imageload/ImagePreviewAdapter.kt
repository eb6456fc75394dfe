/*
 * This adapter binds image paths or addresses to preview pages and picks a viewer for each item.
 * Every bind cancels the holder's pending local load and hides both viewers. An existing file is
 * probed off the main thread for its bounds and mime type, then shown as a GIF or bitmap through
 * Glide, or in the subsampling scale view when it exceeds the screen-derived limits. Anything else
 * is fetched as a drawable and handed to ImagePreviewRequestListener.
 */
package app.imageload

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.ImageDetailBinding
import com.bumptech.glide.RequestManager
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.meta.box.R
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ImagePreviewAdapter(
    val requestManager: RequestManager,
    scope: LifecycleCoroutineScope,
    list: ArrayList<String>
) : BaseBindingAdapter<String, ImageDetailBinding>(list) {

    val scope: CoroutineScope = scope
    /**
     * Each holder has at most one pending local load; convert cancels and drops it before
     * rebinding, so a slow decode cannot draw into a recycled page.
     */
    private val localLoadJobs = HashMap<ViewBindingHolder<ImageDetailBinding>, Job>()
    /**
     * Both limits are computed from the display metrics on first use and then cached for the
     * adapter's lifetime.
     */
    val maxWidth = lazy(PreviewWidthCalculator(this))
    val maxHeight = lazy(PreviewHeightCalculator(this))

    override fun onItemViewHolderCreated(viewHolder: ViewBindingHolder<ImageDetailBinding>, viewType: Int) {
        viewHolder.binding.scaleImageView.apply {
            setDoubleTapZoomDuration(100)
            setMinimumScaleType(1)
            setDoubleTapZoomStyle(2)
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ImageDetailBinding {
        return ImageDetailBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_img_pre, parent, false)
        )
    }

    fun loadLocalFile(holder: ViewBindingHolder<ImageDetailBinding>, file: File) {
        scope.launch(Dispatchers.Main) {
            holder.binding.progressBar.gone(true)
        }
        // The job is stored so that a later convert on the same holder can cancel this load;
        // entries are removed only there.
        localLoadJobs[holder] = scope.launch(Dispatchers.IO) {
            // Only the bounds and mime type are decoded to choose the viewer
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, options)
            if (options.outMimeType == "image/gif") {
                withContext(Dispatchers.Main) {
                    setVisibilityAnimatedPartial(holder.binding.photoView, false, 3)
                    requestManager.asGif().load(file).into(holder.binding.photoView)
                }
            } else {
                // Example: on a 1080x2400 screen the limits are 2592 and 4320, so a 3000x2000
                // image exceeds the width and goes to the scale view.
                val isLargeImage = options.outWidth > maxWidth.value || options.outHeight > maxHeight.value
                withContext(Dispatchers.Main) {
                    if (isLargeImage) {
                        val scaleView = holder.binding.scaleImageView
                        setVisibilityAnimatedPartial(scaleView, false, 3)
                        val source = ImageSource.uri(Uri.fromFile(file))
                        scaleView.setImage(source, ImageViewState(0f, PointF(0f, 0f), 0))
                    } else {
                        val photoView = holder.binding.photoView
                        setVisibilityAnimatedPartial(photoView, false, 3)
                        requestManager.asBitmap().load(file).into(photoView)
                    }
                }
            }
        }
    }

    override fun convert(holder: ViewBindingHolder<ImageDetailBinding>, item: String) {
        // Cancelling first matters because holders are reused and the earlier item's decode may
        // still be running.
        localLoadJobs.remove(holder)?.cancel()
        val binding = holder.binding
        binding.photoView.gone(true)
        binding.scaleImageView.gone(true)
        setVisibilityAnimatedPartial(binding.progressBar, false, 3)
        val file = File(item)
        // Paths that are not existing regular files, such as URLs, go to a drawable request.
        // submit() loads without a view target, so only the listener receives the result.
        if (file.exists() && file.isFile) {
            loadLocalFile(holder, file)
        } else {
            requestManager.asDrawable()
                .load(item)
                .listener(ImagePreviewRequestListener(this, holder))
                .submit()
        }
    }
}
