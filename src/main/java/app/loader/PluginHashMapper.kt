/*
 * Maps a plugin so File to the text of its readElfClass result, for plugin_so_format.
 */
package app.loader

import app.util3.readElfClass
import java.io.File

internal object PluginHashMapper : (File) -> CharSequence {
    override fun invoke(file: File): CharSequence {
        return file.readElfClass().toString()
    }
}
