/*
 * Marks files for removal during a directory walk. It checks apk files with needsRedownload using
 * false and partial downloads ending ".meta.tmp.dl" using true, and marks every other file
 * unconditionally. Marks go into the shared unusedFileMap keyed by absolute path, so a file
 * visited twice is stored once.
 */
package com.meta.box.app.initialize

import android.content.Context
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.FileVisitor
import java.io.File
import java.util.HashMap

class UnusedFileVisitor(
    private val context: Context,
    private val fileNameMap: HashMap<String, MetaAppInfoEntity?>,
    private val unusedFileMap: HashMap<String, File>,
) : FileVisitor {

    override fun on(file: File) {
        val fileName = file.name
        if (fileName.endsWith(".apk")) {
            val needsRedownload = UnusedGameFileCleaner.needsRedownload(context, fileName, file, fileNameMap, false)
            if (needsRedownload) {
                unusedFileMap[file.absolutePath] = file
            }
        } else if (fileName.endsWith(".meta.tmp.dl")) {
            val needsRedownload = UnusedGameFileCleaner.needsRedownload(context, fileName, file, fileNameMap, true)
            if (needsRedownload) {
                unusedFileMap[file.absolutePath] = file
            }
        } else {
            // A file that is neither an apk nor a partial download is marked unused without any
            // check.
            unusedFileMap[file.absolutePath] = file
        }
    }
}
