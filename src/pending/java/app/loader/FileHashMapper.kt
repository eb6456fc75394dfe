package app.loader

import app.util3.NativeUtils
import java.io.File

internal object FileHashMapper : (File) -> CharSequence {
    /**
     * Gives the ELF class value that NativeUtils reads from the file, as text.
     */
    override fun invoke(file: File): CharSequence {
        return NativeUtils.readElfClass(file).toString()
    }
}
