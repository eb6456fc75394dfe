/*
 * Maps a plugin so File to "true" or "false" for the plugin_so_is_exists report.
 */
package app.loader

import java.io.File

internal object PluginExistsMapper : (File) -> CharSequence {
    override fun invoke(file: File): CharSequence {
        return file.exists().toString()
    }
}
