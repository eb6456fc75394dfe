/*
 * Maps a File to its absolute path for a comma-joined report.
 */
package app.loader

import java.io.File

internal object FilePathMapper : (File) -> CharSequence {
    override fun invoke(file: File): CharSequence {
        return file.absolutePath
    }
}
