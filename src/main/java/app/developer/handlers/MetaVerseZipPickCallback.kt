/*
 * Receives a picked file Uri and hands it, with the fragment and a progress dialog, to
 * OpenExternalCoroutine on the IO dispatcher.
 */
package app.developer.handlers

import android.app.ProgressDialog
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.developer.MetaVerseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MetaVerseZipPickCallback(private val fragment: MetaVerseFragment) : Function1<Uri, Unit> {
    override fun invoke(fileUri: Uri) {
        // The dialog is only configured here, not shown.
        val progressDialog = ProgressDialog(fragment.context).apply {
            setMessage("加载中,请稍后...")
        }
        // The fragment's lifecycleScope cancels this work once its lifecycle is destroyed.
        fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = { OpenExternalCoroutine(fragment, fileUri, progressDialog).openExternal() }
        )
    }
}
