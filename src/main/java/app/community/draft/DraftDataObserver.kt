/*
 * Restores a saved draft into the publish fragment whenever new draft data arrives. It sets the
 * title, clears the rich editor and, if the draft has content blocks, cancels any restore still
 * running before launching a new one. The new scope is stored in fragment.loadJob, so the next
 * update can cancel it.
 */
package app.community.draft

import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.view.richeditor.model.DraftEditData
import kotlinx.coroutines.SupervisorJob
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class DraftDataObserver(val fragment: PublishPostFragment) :
    (DraftEditData?) -> Unit {

    override fun invoke(data: DraftEditData?) {
        Timber.d(
            "postFragment 数据更新 %s   %s",
            fragment.initialized, data?.draftEditData
        )
        // The counter goes up on every call. From the second call on, the update is dropped unless
        // initialized is true.
        fragment.maxSelectCount++
        if (fragment.maxSelectCount > 1 && !fragment.initialized) {
            return
        }
        // Cleared so that later updates are ignored until initialized is set true again.
        fragment.initialized = false

        fragment.binding.etTitle.setText(data?.title)
        fragment.binding.richEditor.clearContent()

        val dataList: ArrayList<ArticleContentBean>? = data?.draftEditData
        if (dataList != null) {
            // A single flag is shared by the whole restore, so the pause after an image or video
            // carries over to the next block.
            val flag = BooleanRef()
            fragment.loadJob?.let {
                if (it.isActive) {
                    fragment.loadJob?.cancel()
                    fragment.onRestoreCancelled()
                }
            }
            // Each restore gets its own scope, on the main dispatcher with a SupervisorJob.
            val job = CoroutineScope(
                Dispatchers.Main.immediate.plus(SupervisorJob())
            )
            job.launch {
                RestoreDraftCoroutine(
                    draftList = dataList,
                    flagRef = flag,
                    publishFragment = fragment
                ).invoke()
            }
            fragment.loadJob = job
        }

        // Moves the title caret to the end of the restored text.
        fragment.binding.etTitle.setSelection(fragment.binding.etTitle.text.toString().length)
    }
}
