/*
 * Maps a File to its byte length as decimal text; a missing file gives "0".
 */
package app.loader

import java.io.File

internal object FileLengthMapper : (File) -> CharSequence {
    override fun invoke(file: File): CharSequence {
        return file.length().toString()
    }
}
