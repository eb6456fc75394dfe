/*
 * Copies the draft's project files at draftInfo.path into an entry of the same name under the
 * local user directory, on the IO dispatcher. On success it reloads the creation dialog and shows
 * a success toast; otherwise it shows a failure toast through the dialog.
 */
package editor.create

import app.ugc.CopyProjectFilesCoroutine
import app.download2.AppPaths
import app.util6.ToastUtil2
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.R
import com.meta.box.util.extension.showToastRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CopyGameTask(private val draftInfo:UgcDraftInfo, private val fragment : EditorCreationDialog) {

    suspend fun run(){
        val sourceFile = File(draftInfo.path)
        val newFile = File(AppPaths.localUserDir(), sourceFile.name)

        val result = withContext(Dispatchers.IO) {
            CopyProjectFilesCoroutine(sourceFile, newFile)()
        }

        // The copy counts as failed only when its call returns null.
        if (result != null) {
            fragment.reload()
            ToastUtil2.showToastRes(R.string.copy_successful)
        } else {
            fragment.showToastRes(R.string.copy_failed)
        }
    }
}
