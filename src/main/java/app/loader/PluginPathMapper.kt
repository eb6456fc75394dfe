/*
 * Maps a plugin so File to its absolute path for the plugin_so_path report.
 */
package app.loader

import java.io.File

internal object PluginPathMapper : (File) -> CharSequence {
    override fun invoke(file: File): CharSequence {
        return file.absolutePath
    }
}
