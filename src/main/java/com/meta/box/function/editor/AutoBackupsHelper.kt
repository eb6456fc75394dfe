/*
 * Creates and restores zipped backups of a save folder, kept under auto_backups/timing and
 * auto_backups/system inside that folder. saveSystemBackups names a new zip by the current time
 * and hands it to saveBackups, which zips the save and then trims the backups folder. writeBackups
 * unpacks a chosen zip into the save folder three levels above it.
 */
package com.meta.box.function.editor

import app.util6.IoUtils
import app.zenvadex.CloudArchivingUtil
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.Backups
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File

object AutoBackupsHelper {
    private val separator = File.separator
    private const val autoBackups = "auto_backups"
    private const val timingBackups = "timing"
    private const val systemBackups = "system"
    /**
     * Relative to the save folder; with a "/" separator these are auto_backups/timing and
     * auto_backups/system.
     */
    val timingBackupPath = "$autoBackups$separator$timingBackups"
    val systemBackupPath = "$autoBackups$separator$systemBackups"

    /**
     * 把存档打包成备份，成功后目录里备份超过 3 个时删除最旧的一个
     *
     * @param sourcePath 存档路径
     * @param saveZipPath 生成的备份文件路径 eg: timingBackupPath/1568888621000.zip
     */
    suspend fun saveBackups(sourcePath: String, saveZipPath: String): Boolean {
        // With the toggle off, nothing is zipped and false is returned.
        if (!PandoraToggle.isAutoBackups) {
            return false
        }

        val sourceFile = File(sourcePath)
        val dataResult: DataResult<*> = CloudArchivingUtil.zipCloudArching(sourceFile, saveZipPath)
        val success = dataResult.isSuccess

        if (success) {
            // saveZipPath is resolved against the save folder, so the parent is the folder holding
            // the new zip, e.g. <save>/auto_backups/system.
            val savePathParent = File(sourcePath, saveZipPath).parentFile

            // A null listing skips trimming.
            savePathParent?.listFiles()?.let { zipList ->
                if (zipList.size > 3) {
                    // Only the one file with the oldest lastModified is deleted per call, so five
                    // zips drop to four, not three.
                    zipList.minByOrNull { it.lastModified() }?.delete()
                }
            }
        }
        Logger2.i("saveBackups $sourcePath, $saveZipPath, $success ${dataResult.message}")
        return success
    }

    /**
     * The system backups of the save at sourcePath, oldest first.
     */
    suspend fun getSystemBackups(sourcePath: String): ArrayList<Backups> {
        return getBackups(sourcePath, systemBackupPath)
    }

    /**
     * Restores a backup: the zip at backupPath (eg: <save>/auto_backups/system/1568888621000.zip)
     * is unpacked over the save it was made from. data is true on success.
     */
    suspend fun writeBackups(backupPath: String): DataResult<Boolean> {
        val zipFile = File(backupPath)
        // The save folder holds auto_backups/<kind>/<zip>, three levels above the zip.
        val saveDir = zipFile.parentFile?.parentFile?.parentFile
        // A zip with fewer than three ancestors has no save folder to restore into.
        if (!zipFile.exists() || saveDir == null) {
            return DataResult.error("备份文件不存在")
        }
        return try {
            // Extraction runs on the IO dispatcher, so the caller's thread is not blocked by the
            // unzip.
            withContext(Dispatchers.IO) {
                IoUtils.FileZipExtractor(zipFile).unzip(saveDir)
            }
            Logger2.i("writeBackups $backupPath -> $saveDir")
            DataResult.success(true)
        } catch (e: Throwable) {
            Logger2.e(e)
            DataResult.error(e.toString())
        }
    }

    suspend fun saveSystemBackups(sourcePath: String): Boolean {
        Logger2.i("saveSystemBackups $sourcePath")
        // E.g. at 1568888621000 ms the zip goes to auto_backups/system/1568888621000.zip under
        // sourcePath.
        return saveBackups(sourcePath, "$systemBackupPath$separator${System.currentTimeMillis()}.zip")
    }
}
