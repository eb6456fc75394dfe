package com.meta.box.function.editor

import app.zenvadex.CloudArchivingUtil
import timber.log.Timber
import java.io.File
import java.io.FilenameFilter
import java.util.zip.ZipFile

class BackupFileFilter(private val mode: Int) : FilenameFilter {

    /**
     * @param dir  The directory in which the file was found.
     *
     * @param name The name of the file.
     *
     * @return `true` if and only if the name should be included in the file list; `false`
     * otherwise.
     */
    override fun accept(dir: File, name: String): Boolean {
        // Mode 0 can delete files while the directory is being listed.
        return when (mode) {
            // Keeps non-empty .zip files that open as archives; unreadable ones are deleted.
            0 ->  {
                val file = File(dir, name)
                // The open attempt runs before the name and size checks, so every entry in the
                // directory is tried as a zip.
                val error = runCatching { ZipFile(file).close() }.exceptionOrNull()
                if (error == null) {
                    file.isFile && file.length() > 0L && name.endsWith(".zip")
                } else {
                    Timber.e(error)
                    file.delete()
                    false
                }
            }
            // Keeps names listed in excludedNames or contained in cacheKey.
            else -> name in CloudArchivingUtil.excludedNames
                    || CloudArchivingUtil.cacheKey?.contains(name, true) == true
        }
    }
}
