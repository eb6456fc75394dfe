package files

import java.io.File

object FileCopyUtils {

    /** Deletes a file, or a directory with everything in it. A missing file counts as deleted. */
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        return file.deleteRecursively()
    }

    /** True when the file is missing, a 0-byte file, or a directory with nothing in it. */
    @JvmStatic
    fun isEmptyFile(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        return if (file.isDirectory) file.listFiles().isNullOrEmpty() else file.length() == 0L
    }
}
