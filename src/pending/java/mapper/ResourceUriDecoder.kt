package mapper

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import imageloader.Options

class ResourceUriDecoder : Mapper {

    override fun map(input: Any, options: Options): Any? {
        val uri = input as Uri

        // Requires exactly two segments, with type first and name second.
        val isResourceUri = uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2
        return if (!isResourceUri) null else {
            val authority = uri.authority ?: ""
            // Throws NameNotFoundException if the authority package is not installed.
            val otherResources =
                options.context.packageManager.getResourcesForApplication(authority)

            val id = otherResources.getIdentifier(
                /* name = */ uri.pathSegments[1],
                /* defType = */ uri.pathSegments[0],
                /* defPackage = */ authority,
            )

            // A zero id means no resource matched, so check throws IllegalStateException.
            check(id != 0) { "Invalid android.resource URI: $uri" }

            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id".toUri()
        }
    }
}
