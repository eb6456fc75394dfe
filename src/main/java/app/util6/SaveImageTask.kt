/*
 * Saves an image file to the gallery on the caller's dispatcher, then delivers the Boolean result
 * to the optional callback on the main thread.
 */
package app.util6

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImageTask(
    private val context: Context,
    private val file: File,
    private val callback: ((Boolean) -> Unit)?
) {

    suspend operator fun invoke() {

        val success = GalleryImageSaver.saveImageToGallery(context, file)
        // The main-thread switch lets the callback touch UI directly.
        withContext(Dispatchers.Main) {
            callback?.invoke(success)


        }
    }
}
