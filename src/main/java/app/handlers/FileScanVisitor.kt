/*
 * Sorts each visited file into a caller-owned map of files to remove, using the
 * file-name-to-entity map to judge whether downloads are still wanted. on() adds to that map once
 * per file, so the caller reads it after the scan ends.
 */
package app.handlers

import android.content.Context
import com.meta.box.app.initialize.UnusedGameFileCleaner
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.FileVisitor
import java.io.File

class FileScanVisitor(
    kind: Int,
    receiver: Any?,
    argument: Any?,
    extra: Any?,
) :
    FileVisitor {

    // Selects which listener calls invoke() makes.
    @JvmField
    val kind: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    @JvmField
    val extra: Any?

    init {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
        this.extra = extra
    }

    /**
     * Keys are absolute paths, so visiting one file twice leaves one entry.
     */
    override fun on(file: File) {
        val context = receiver as Context
        val fileNameMap = argument as HashMap<String, MetaAppInfoEntity?>
        val unusedFileMap = extra as HashMap<String, File>
        val fileName = file.name
        // Finished APKs get a full check, partial .meta.tmp.dl downloads an MD5-only check, and
        // any other name is marked without a check.
        if (fileName.endsWith(".apk")) {
            if (UnusedGameFileCleaner.needsRedownload(
                    context, fileName, file, fileNameMap, onlyMd5 = false
                )
            ) {
                unusedFileMap[file.absolutePath] = file
            }
        } else if (fileName.endsWith(".meta.tmp.dl")) {
            if (UnusedGameFileCleaner.needsRedownload(
                    context, fileName, file, fileNameMap, onlyMd5 = true
                )
            ) {
                unusedFileMap[file.absolutePath] = file
            }
        } else {
            unusedFileMap[file.absolutePath] = file
        }
    }
}
