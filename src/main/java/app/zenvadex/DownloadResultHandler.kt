/*
 * Handles the end of a save download. On success, msg is taken as the downloaded folder path: the
 * handler posts a fragment result, then, once the view is resumed, reads the folder's editor
 * config off the main thread, marks the draft complete and offers a dialog to go edit it. On
 * failure, msg is shown as a toast.
 */
package app.zenvadex

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dialog2.SimpleListDialog
import app.ugc.fromJsonEditorConfig
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.R
import com.meta.box.data.model.SimpleListData
import com.meta.box.data.model.editor.EditorZenvaDex
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DownloadResultHandler(
    private val fragment: ZenvaDexSpaceFragment,
    private val save: EditorZenvaDex
) : (Boolean, String) -> Unit {

    override fun invoke(succeeded: Boolean, msg: String) {
        if (succeeded) {
            // Set before the coroutine starts, so it is posted even when the config later fails to
            // load.
            fragment.setResult(
                "ZenvaDexSpaceFragment",
                Bundle.EMPTY
            )
            // The block waits until the view lifecycle is resumed, so the config read and the
            // dialog never run while the view is paused.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                val folder = File(msg)
                val configFile = File(folder, "editor_config_json.txt")
                val editorConfig = withContext(Dispatchers.IO) {
                    configFile.fromJsonEditorConfig()
                } ?: return@launchWhenResumed
                fragment.updateDraftInfo(
                    save.id,
                    100f,
                    true,
                    UgcDraftInfo(folder.absolutePath, editorConfig)
                )
                // gid, parentPackageName and fileId must be non-null; any null throws
                // NullPointerException after the draft was already marked complete.
                editorConfig.gid!!
                editorConfig.parentPackageName!!
                val fileId = editorConfig.fileId!!
                val zenvaDexId = save.id
                val downloadData = SimpleListData(
                    fragment.getString(R.string.cloud_save_go_edit),
                    R.color.color_FF7210
                )
                SimpleListDialog().apply {
                    items = listOf(downloadData)
                    title = fragment.getString(R.string.cloud_save_download_finish)
                    iconRes = R.drawable.icon_dialog_success
                    onItemSelected = {
                        if (it == downloadData) {
                            EventTracker.trackWithPairs(
                                EventCatalog.zenvaDexDownloadDialogClick,
                                "fileid" to fileId,
                                "cloudid" to zenvaDexId,
                                "action" to "1"
                            )
                            fragment.onFileSelected(fileId)
                        } else {
                            EventTracker.trackWithPairs(
                                EventCatalog.zenvaDexDownloadDialogClick,
                                "fileid" to fileId,
                                "cloudid" to zenvaDexId,
                                "action" to "2"
                            )
                        }
                    }
                }.show(
                    fragment.childFragmentManager,
                    "cloud_save_download_finish"
                )
            }
        } else {
            fragment.showToast(msg)
        }
    }

}
