/*
 * Writes a backup's directory back through AutoBackupsHelper, then reports the result on the
 * dialog's view lifecycle scope. On success or failure it calls onConfirmResult, shows a toast,
 * logs BACKUP_RESTORE_RESULT and dismisses the dialog.
 */
package app.backup

import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.data.model.Backups
import com.meta.box.function.editor.AutoBackupsHelper
import kotlinx.coroutines.launch
import logging.Logger2

suspend fun BackupsRestoreCoroutine(backups: Backups, dialog: AutoBackupsDialog) {
    // If the dialog's view lifecycle owner is null once this returns, the function exits with no
    // callback, toast, event or dismiss.
    val result = AutoBackupsHelper.writeBackups(backups.dir)
    (dialog.viewLifecycleOwnerLiveData.value ?: return).lifecycleScope.launch {
        // Only an exact true counts as success; false or null data takes the failure branch.
        if (result.data == true) {
            dialog.onConfirmResult(true)
            ToastUtil2.showToastIfNotEmpty("恢复成功")
            EventTracker.trackWithPairs(
                EventCatalog.BACKUP_RESTORE_RESULT,
                "result" to "1",
                "fileID" to dialog.fileId)
        } else {
            dialog.onConfirmResult(false)
            // Failure logs result "2" and the whole result's toString as the reason, while the
            // toast shows only result.message.
            EventTracker.trackWithPairs(
                EventCatalog.BACKUP_RESTORE_RESULT,
                "result" to "2",
                "reason" to result.toString(),
                "fileID" to dialog.fileId)
            Logger2.d(result.message)
            ToastUtil2.showToastIfNotEmpty("恢复失败: ${result.message}")
        }
        // Runs after either branch, so every restore that reaches the launched block closes the
        // dialog.
        dialog.dismissAllowingStateLoss()
    }
}
