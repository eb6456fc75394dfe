/*
 * Lists the valid zip backups in parentPath/childName, oldest first, each as a Backups pairing its
 * formatted modification time with its absolute path.
 */
package com.meta.box.function.editor

import com.meta.box.data.model.Backups
import app.util6.TimeFormatter
import timber.log.Timber
import java.io.File

suspend fun getBackups(parentPath: String, childName: String): ArrayList<Backups> {
    // listFiles gives null when the directory is missing or unreadable, which falls through to an
    // empty list.
    return File(parentPath, childName).listFiles(BackupFileFilter(0))?.let {
        it.sortWith(LastModifiedComparator())
        val list = ArrayList<Backups>(it.size)

        it.forEach { file ->
            list.add(
                Backups(
                    TimeFormatter.formatMillisWithPattern(file.lastModified(), "yyyy.MM.dd HH:mm"),
                    file.absolutePath
                ).apply { Timber.i("getBackups $this") }
            )
        }

        list
    } ?: ArrayList()
}
