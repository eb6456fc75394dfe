/*
 * Completes a rename after the dialog has been asked whether the new name is available. On success
 * it shows a toast, sends a result bundle under the dialog's request key and closes the dialog. On
 * failure it shows a generic tip and leaves the dialog open so the user can try again.
 */
package app.editor.rename

import androidx.core.os.bundleOf
import com.meta.box.R
import com.meta.box.ui.editor.local.RenameLocalDialog
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.showToastRes

class RenameLocalCoroutine(
    private val dialog: RenameLocalDialog,
    private val newName: String
) {
    suspend fun run() {
        val result =
            dialog.checkNameAvailable(
                newName
            )
        if (result) {
            dialog.showToastRes(
                R.string.rename_success
            )
            // A listener for requestKey receives the refresh marker together with the new name and
            // the draft's file path.
            dialog.setResult(
                dialog.args.requestKey,
                bundleOf(
                    "rename_local_dialog_result" to
                            "result_refresh_local",
                    "key_new_name" to
                            newName,
                    "key_path" to
                            dialog
                                .args.filePath
                )
            )
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.showTip(
                dialog.getString(
                    R.string.common_failed
                )
            )
        }
    }
}
