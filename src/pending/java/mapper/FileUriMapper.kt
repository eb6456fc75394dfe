/*
 * Turns a Uri that points at an absolute local path into a File; anything else gives null so other
 * mappers can try it.
 */
package mapper

import android.content.ContentResolver
import android.net.Uri
import imageloader.Options
import java.io.File

class FileUriMapper : Mapper {

    override fun map(input: Any, options: Options): Any? {
        // Any input that is not a Uri throws ClassCastException here.
        val uri = input as Uri
        return if (uri.isFileUrl()) {
            // Only absolute paths with at least one segment map to a file.
            val path = uri.path.orEmpty()
            // A relative path such as a/b, or an empty path, gives null; an absolute path has its
            // scheme dropped before the string becomes the File path.
            val normalized = if (path.startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                if (uri.scheme != null) {
                    uri.buildUpon().scheme(null).build()
                } else {
                    uri
                }
            } else {
                null
            }
            normalized?.let { File(it.toString()) }
        } else {
            // Do nothing. Leave this for other mappers to handle.
            null
        }
    }
}

private fun Uri.isFileUrl(): Boolean {
    // Asset Uris, meaning a file scheme with android_asset as the first segment, are excluded.
    // Otherwise only Uris with no scheme or a file scheme count.
    return !(scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == ASSET_PATH_SEGMENT) &&
        (scheme == null || scheme == ContentResolver.SCHEME_FILE)
}

private const val ASSET_PATH_SEGMENT = "android_asset"
