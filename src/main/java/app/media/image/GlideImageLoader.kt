package app.media.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.util6.AppContext
import java.io.File
import com.luck.picture.lib.engine.ImageEngine

/**
 * Loads the media picker's images (previews, album covers, grid cells) with Glide.
 */
object GlideImageLoader : ImageEngine {

    /**
     * Downloads [url] through Glide's cache and copies it to [file]; blocks the calling thread.
     * False on any failure.
     */
    @JvmStatic
    fun downloadFile(file: File, url: String): Boolean = runCatching {
        val cached = Glide.with(AppContext.application).downloadOnly().load(url).submit().get()
        file.parentFile?.mkdirs()
        cached.copyTo(file, overwrite = true)
        true
    }.getOrDefault(false)

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
