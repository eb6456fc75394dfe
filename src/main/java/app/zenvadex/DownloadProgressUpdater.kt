/*
 * Replaces the save with the given id in the view model's save list by a copy carrying the new
 * download percent, download state and, if given, the local draft, then republishes the list with
 * an Update load status; nothing happens when the list or the save is absent.
 */
package app.zenvadex

import app.result.RecommendState
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.EditorZenvaDex

class DownloadProgressUpdater(
    private val viewModel: ZenvaDexSpaceViewModel,
    private val saveId: Long,
    private val finished: Boolean,
    private val progress: Float,
    private val localDraft: UgcDraftInfo?,
) {
    fun update() {

        val value = viewModel.saveList.value
        val list = value?.second ?: return

        val source = list.find { it.id == saveId } ?: return
        val targetIndex = list.indexOf(source)
        if (targetIndex < 0) return

        val progress = source.copy().apply {
            loadPercent = if (finished || progress > 100f) 100f else progress

            // finished below 100% -> 0, finished at 100% -> 3, still running -> 2
            downloadState = when {
                finished && progress != 100f -> 0
                finished -> 3
                else -> 2
            }

            localDraft?.let {
                localTemplate = it
            }
        }
        // The copy is written into the same list held by saveList, and the pair is then reassigned
        // so observers receive a new value.
        list.set(targetIndex, progress)

        viewModel.saveList.value = Pair(
            RecommendState(
                status = LoadType.Update,
            ),
            list
        )
    }
}
