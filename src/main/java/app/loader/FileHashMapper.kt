/*
 * Maps a File to the text of its readElfClass result, for the my_so_format report.
 */
package app.loader

import app.util3.readElfClass
import java.io.File

internal object FileHashMapper : (File) -> CharSequence {
    override fun invoke(file: File): CharSequence {
        return file.readElfClass().toString()
    }
}
