/*
 * Converts an Int resource id into an android.resource Uri under this app's package, or null when
 * the id names no resource.
 */
package mapper

import android.content.ContentResolver
import android.content.res.Resources
import androidx.core.net.toUri
import imageloader.Options

class ResourceIdUriMapper : Mapper {

    override fun map(input: Any, options: Options): Any? {
        val resourceId = (input as Number).toInt()
        val context = options.context
        // The entry name is fetched only as an existence check; NotFoundException becomes null.
        val exists = try {
            context.resources.getResourceEntryName(resourceId)
        } catch (e: Resources.NotFoundException) {
            null
        }
        return exists?.let { "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$resourceId".toUri() }
    }
}
