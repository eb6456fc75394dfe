/*
 * Zips the file at filePath under a generated name, copies the archive into archiveDir, and
 * removes the temporary zip. Any Exception is printed, logged and returned as an error result.
 */
package app.migrate

import app.zenvadex.CloudArchivingUtil
import app.kv.MetaKVStore
import app.util6.FileSizeCalculator
import app.util6.HashUtil
import com.meta.box.data.base.DataResult
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.coroutineScope
import logging.Logger2
import java.io.File

class MigrateInsertFileCoroutine(private val filePath: String) {
    suspend operator fun invoke(): DataResult<Boolean> = coroutineScope {
        try {
            val file = File(filePath)
            // The account uuid is joined with the current milliseconds before hashing, so two
            // calls in different milliseconds produce different archive names.
            val newName = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<MetaKVStore>().accountStore.uuid + System.currentTimeMillis()
            val md5 = HashUtil.md5(newName)

            val dataResult = CloudArchivingUtil.handleZip(file, "$md5.zip")
            // A failure flag and null data both end here with the helper's message, so newFile
            // below is only reached with data present.
            if (dataResult.isSuccess.not() || dataResult.data == null) {
                return@coroutineScope DataResult.error(dataResult.message)
            }
            val newFile = dataResult.data
            if (!archiveDir.exists()) {
                archiveDir.mkdirs() //不存在则先创建文件夹
            }

            val destFile = File(archiveDir, newFile.name)
            FileSizeCalculator.calculate(destFile.absolutePath)
            copyFile(newFile, destFile)
            // The temporary zip is deleted only after copyFile returns; if copying throws, it
            // stays in place.
            newFile.delete()
            DataResult.success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logTree.tag("checkcheck_migrate")
            Logger2.logTree.error(e.toString())
            DataResult.error(e.toString())
        }
    }
}
