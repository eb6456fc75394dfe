/*
 * Starts a backup restore when invoked. It logs the restore click with the dialog's file id and
 * shows a toast. It sets the same message on the dialog's loading view and shows that view. It
 * then launches the restore work in a main-thread coroutine.
 */
package app.backup

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.data.model.Backups
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RestoreBackupsAction(
    private val dialog: AutoBackupsDialog,
    private val backups: Backups,
) : Function0<Unit> {

    override fun invoke() {
        EventTracker.trackWithPairs(
            EventCatalog.BACKUP_RESTORE_CLICK,
            Pair("button", "1"),
            Pair("fileID", dialog.fileId)
        )

        ToastUtil2.showLongToast("正在恢复, 请勿退出!")

        val binding = dialog.binding
        val loadingView = binding.loadingView
        val tvMessage = loadingView.bind.tvLoading
        tvMessage.setText("正在恢复, 请勿退出!")
        loadingView.showLoading(true)

        MainScope().launch { BackupsRestoreCoroutine(backups, dialog) }
    }
}
