/*
 * Saves a bitmap into the shared images collection and returns true or false as Any?. Before
 * Android 10 it uses the legacy insertImage call. From Android 10 it inserts an empty MediaStore
 * row and writes the bitmap as PNG into that row's stream.
 */
package app.util6

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

class SaveBitmapTask(
    private val context: Context,
    private val bitmap: Bitmap
) {

    suspend operator fun invoke(): Any? {

        return try {
            val android10Upper = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

            if (!android10Upper) {
                // insertImage's returned URI is not checked, so this path reports true whenever
                // the call does not throw.
                MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "", "")
                return true
            }

            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues()
            ) ?: run {
                MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "", "")
                return true
            }

            val outputStream = context.contentResolver.openOutputStream(uri) ?: return false

            outputStream.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }

            true
        } catch (e: Throwable) {
            false
        }
    }
}
