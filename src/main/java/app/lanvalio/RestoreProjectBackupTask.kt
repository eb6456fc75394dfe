/*
 * Restores a project by unzipping android_backup.zip from the backup directory into that same
 * directory. When a config is given, it then syncs the editor template through LanvaLioManager.
 * Failures are printed and reported as false.
 */
package app.lanvalio

import files.FileCopyUtils
import app.util6.ZipEntryWriter
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import java.io.File

class RestoreProjectBackupTask(
    private val backupDir: String,
    private val config: EditorConfigJsonEntity?,
    private val force: Boolean,
) {

    suspend fun run(): Boolean {
        return runCatching {
            restore()
        }.getOrElse { e ->
            e.printStackTrace()
            false
        }
    }

    private suspend fun restore(): Boolean {
        val backup = File(backupDir, "android_backup.zip")
        if (!backup.exists()) {
            return false
        }
        val projectDir = File(backupDir)
        ZipEntryWriter.unzipTo(backup, projectDir)
        if (config == null) {
            return true
        }
        if (force) {
            val lastVersion = config.lastVersion
            // With force, a non-blank lastVersion and isLanvaLioDone, the sync is pinned to
            // lastVersion and passes the config's current version as templateVersion. In every
            // other case the plain sync below runs. In both calls hasLocalBackup is true only when
            // FileCopyUtils does not report the zip as empty.
            if (!lastVersion.isNullOrBlank() && config.isLanvaLioDone) {
                //强制同步本地版本，使用上次选择的旧版本
                LanvaLioManager.syncEditorTemplate(
                    projectDir,
                    config,
                    version = config.lastVersion,
                    hasLocalBackup = !FileCopyUtils.isEmptyFile(backup),
                    templateVersion = config.version,
                )
                return true
            }
        }
        LanvaLioManager.syncEditorTemplate(
            projectDir,
            config,
            hasLocalBackup = !FileCopyUtils.isEmptyFile(backup),
        )
        return true
    }

}
