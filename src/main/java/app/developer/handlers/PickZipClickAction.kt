/*
 * On click, sets the fragment's file launcher to pick zip files and asks it to request storage
 * permissions. It does nothing while a download is marked in progress. When a file comes back, a
 * progress dialog is shown on Main and HostJsCopyTask.hostFixJs runs on IO. The dialog is then
 * dismissed and the result is passed to showReplaceResult.
 */
package app.developer.handlers

import android.app.ProgressDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.mw.HostJsCopyTask
import app.util6.ToastUtil2
import com.meta.box.ui.developer.MetaVerseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PickZipClickAction(private val fragment: MetaVerseFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // initialized works as a busy flag here: while it is true, nothing is configured or
        // launched.
        if (fragment.initialized.get()) {
            ToastUtil2.showToastIfNotEmpty("当前有正在下载的版本，请稍后再试")
            return
        }

        fragment.openFileLauncher.apply {
            // The assignment replaces any earlier resultCallback on the shared launcher, so the
            // latest click decides what happens to the picked file.
            resultCallback = { uri ->
                val progressDialog = ProgressDialog(fragment.context)
                progressDialog.setMessage("加载中,请稍后...")
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    // Dialog calls need the Main thread, while the surrounding coroutine stays on
                    // IO so the copy runs off the UI thread.
                    withContext(Dispatchers.Main) {
                        progressDialog.show()
                    }
                    // this is the coroutine scope, passed to the task along with the context and
                    // the picked Uri.
                    val result = HostJsCopyTask(
                        this,
                        fragment.requireContext(),
                        uri
                    ).hostFixJs()
                    withContext(Dispatchers.Main) {
                        progressDialog.dismiss()
                        // The label is needed because a bare this inside withContext is the
                        // coroutine scope.
                        MetaVerseFragment.showReplaceResult(this@PickZipClickAction.fragment, result)
                    }
                }
            }
            mimeType = "application/zip"
        }.run {
            permission.launch(
                arrayOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            )
        }
    }
}
