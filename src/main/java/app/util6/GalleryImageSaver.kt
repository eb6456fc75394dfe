/*
 * Copies an image file into the shared gallery, reporting success as a Boolean. It also prefetches
 * remote photos into Glide's cache and reports the outcome through a callback.
 */
package app.util6

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import java.io.File

/**
 * 图片保存交互的帮助类
 */
object GalleryImageSaver {

    @JvmStatic
    fun saveImageToGallery(context: Context, file: File): Boolean {
        return runCatching {
            // Before Android Q the legacy insertImage copies the file and a media-scanner
            // broadcast follows. From Q on, an empty MediaStore row is inserted and the file's
            // bytes are streamed into it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val imagePath =
                    MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, "", "")
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(imagePath)))
                )
            } else {
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ContentValues()
                )?.let { insertUri ->
                    context.contentResolver.openOutputStream(insertUri)?.use { outputStream ->
                        outputStream.write(file.readBytes())
                    } ?: return@runCatching false
                } ?: return@runCatching false
            }
            true
        }.getOrDefault(false)
    }

    /**
     * 加载图片
     */
    @JvmStatic
    fun loadPhotoIntoCache(
        context: Context?,
        scope: LifecycleCoroutineScope,
        photoUrl: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // downloadOnly fetches the file into Glide's disk cache without decoding it. The context
        // must be non-null, and ImageLoadListener receives the callback, scope and context.
        Glide.with(context!!).downloadOnly().load(photoUrl)
            .listener(ImageLoadListener(callback, scope, context))
            .submit()
    }
}
