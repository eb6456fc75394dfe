/*
 * Parses any String into a Uri without validation.
 */
package mapper

import androidx.core.net.toUri
import imageloader.Options

class StringUriMapper : Mapper {

    override fun map(input: Any, options: Options): Any? {
        return (input as String).toUri()
    }

}
