/*
 * Loads the draft's system and timing backups off the main thread, one after the other. It then
 * opens AutoBackupsDialog with both lists, or shows a toast when both are empty. Confirming in the
 * dialog hands draftKey back to the owning EditorCreationDialog.
 */
package editor.create

import app.backup.AutoBackupsDialog
import com.meta.box.function.editor.AutoBackupsHelper
import com.meta.box.function.editor.getBackups
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取两类备份后弹窗展示，没有任何备份时提示
 */
class BackupsDialogLoader(
    private val draftId: String,
    private val draftKey: String,
    private val fragment: EditorCreationDialog,
) {

    /**
     * Each withContext returns to the caller's dispatcher, so the dialog and toast code below runs
     * there and needs a caller that may touch the fragment's UI.
     */
    suspend fun load() {
        val systemBackups = withContext(Dispatchers.IO) {
            getBackups(draftId, AutoBackupsHelper.systemBackupPath)
        }

        val timingBackups = withContext(Dispatchers.IO) {
            getBackups(draftId, AutoBackupsHelper.timingBackupPath)
        }

        if (systemBackups.size > 0 || timingBackups.size > 0) {
            with(AutoBackupsDialog()) {
                this.systemBackups.addAll(systemBackups)
                this.timingBackups.addAll(timingBackups)
                fileId = draftKey
                // Only a true result forwards draftKey to showMessage, and false does nothing.
                onConfirmResult = {
                    if (it) {
                        fragment.showMessage(draftKey)
                    }
                }

                show(fragment.childFragmentManager, "backups")
            }
        } else {
            fragment.showToast("暂无备份")
        }
    }
}
