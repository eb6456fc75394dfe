/*
 * Imports a package from a URI. The progress dialog is shown on the main thread and
 * MwPackageUtil.importFromUri runs on the IO dispatcher. Back on the main thread, the dialog is
 * dismissed and the result goes to MetaVerseFragment.showReplaceResult. An exception from the
 * import propagates out before the dismiss step.
 */
package app.developer.handlers

import android.app.ProgressDialog
import android.net.Uri
import app.mw.MwPackageUtil
import com.meta.box.ui.developer.MetaVerseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OpenExternalCoroutine(
    private val fragment: MetaVerseFragment,
    private val uri: Uri,
    private val dialog: ProgressDialog
) {

    // Coroutine: Open external
    suspend fun openExternal() {
        withContext(Dispatchers.Main) {
            dialog.show()
        }

        // Taken before the IO switch, so requireContext runs on the calling thread and throws
        // there if the fragment is detached.
        val context = fragment.requireContext()
        val result = withContext(Dispatchers.IO) {
            MwPackageUtil.importFromUri(context, uri)
        }

        withContext(Dispatchers.Main) {
            dialog.dismiss()
            MetaVerseFragment.showReplaceResult(fragment, result)
        }
    }
}
