/*
 * Writes a set of file paths into one zip archive at destPath. Each file goes to ZipEntryWriter
 * with an entry prefix made from its parent directory relative to basePath. It returns false at
 * the first path that lies outside basePath, is marked invalid, or fails to write. use closes the
 * stream on every exit.
 */
package app.util6

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

internal class ZipFilesCoroutine(
    private val files: Collection<String>?,
    private val destPath: String?,
    private val basePath: String?,
    private val keepStructure: Boolean,
    private val rootName: String?
) {
    fun zipFiles(): Boolean {
        if (files == null || destPath == null) {
            return false
        }
        ZipOutputStream(FileOutputStream(destPath)).use { zipOutputStream ->
            files.forEach { filePath ->
                if (!basePath.isNullOrEmpty() && !filePath.startsWith(basePath)) {
                    return false
                }
                val file = if (ZipEntryWriter.isInvalidPath(filePath)) null else File(filePath)
                if (file == null) {
                    return false
                }
                val entryPrefix = if (!basePath.isNullOrEmpty()) {
                    // Example: basePath "/data/logs" and file "/data/logs/a/b.txt" give the prefix
                    // "/a". A file directly under basePath gives an empty prefix.
                    file!!.parentFile?.absolutePath?.removePrefix(basePath) ?: ""
                } else {
                    ""
                }
                if (!ZipEntryWriter.writeEntry(
                        file!!, entryPrefix,
                        zipOutputStream, keepStructure, rootName
                    )
                ) {
                    return false
                }
            }
        }
        return true
    }
}
