/*
 * Logs diagnostics for a finished ROM download: the local file size next to the entity's server
 * fileSize, then the file's MD5 next to its resTag. The MD5 is computed on Dispatchers.IO, while
 * the size is computed on the caller's context.
 */
package app.download2

import com.meta.box.data.model.game.MetaAppInfoEntity
import app.util6.FileSizeCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

suspend fun romChecksumContinuation(entity: MetaAppInfoEntity, romFile: File) {
    val tree = Timber.Forest
    val fileSize = FileSizeCalculator.calculateSize(romFile)

    tree.i("rom onSucceedCall====${romFile}= filesize=${fileSize}=" + "== server File Size = ${entity.fileSize}" + " --- ")

    val md5 = withContext(Dispatchers.IO) { FileSizeCalculator.getFileMd5(romFile) }
    tree.i("rom onSucceedCall====md5=${md5}= " + "=== server resTag = ${entity.resTag}" + " --- ")
}
