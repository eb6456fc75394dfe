package mgsutil

import com.meta.biz.ugc.model.EditorConfigJsonEntity
import java.io.File

object MgsMessageHandler {

    /**
     * Whether the project at path holds the android_backup.zip that a rollback restores from
     * (see LanvaLioManager.restoreProjectFromBackup).
     */
    @Suppress("UNUSED_PARAMETER")
    fun hasBackupFile(config: EditorConfigJsonEntity, path: String): Boolean {
        return File(path, "android_backup.zip").exists()
    }
}
