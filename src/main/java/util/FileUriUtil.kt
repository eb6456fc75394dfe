package util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Content uris for files handed to other apps (share targets read the file through them).
 */
object FileUriUtil {

    /**
     * A content uri of the app's file provider ("<package>.fileprovider") for [file]; null when
     * the provider does not serve the file's folder.
     */
    fun getUri(context: Context, file: File): Uri? {
        return try {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
