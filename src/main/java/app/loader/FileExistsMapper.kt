/*
 * Maps a File to "true" or "false" for a comma-joined existence report.
 */
package app.loader

import java.io.File

internal object FileExistsMapper : (File) -> CharSequence {
    override fun invoke(file: File): CharSequence {
        return file.exists().toString()
    }
}
