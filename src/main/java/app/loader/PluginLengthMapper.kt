/*
 * Maps a plugin so File to its byte length as text; a missing file gives "0".
 */
package app.loader

import java.io.File

internal object PluginLengthMapper : (File) -> CharSequence {
    override fun invoke(file: File): CharSequence {
        return file.length().toString()
    }
}
