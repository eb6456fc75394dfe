/*
 * Deletes a creation's local draft and, if it has a positive published id, its published game,
 * then updates view-model state to match. The two deletes run as flows joined with combine, so the
 * collect block sees each local result paired with a remote result. Failures post error text to
 * messageSource, and a full success lowers releaseCountSource. In every case listStateSource's
 * mutable list is edited in place and republished with an Update status.
 */
package editor.create

import android.content.Context
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.EditorCreationShowInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.result.RecommendState

suspend fun deleteCreationCoroutine(viewModel: EditorCreateViewModel, info: EditorCreationShowInfo, context: Context) {
    // Emits whether the local draft was deleted
    @Suppress("UNCHECKED_CAST")
    val draftDeleteFlow = flow<Boolean> { deleteLocalFlow(info.draftInfo) }
    // Only published creations need a remote delete; otherwise report success right away
    val gamePlatformFlow = if ((info.ugcInfo?.id ?: 0L) > 0) {
        val ugcId = info.ugcId!!
        viewModel.metaRepository.deleteUgcGame(ugcId)
    } else {
        flowOf(DataResult.success(true))
    }

    // combine waits for a first value from each flow, so nothing is handled until both deletes
    // have reported.
    draftDeleteFlow.combine(gamePlatformFlow) { draft, publish ->
        Pair(draft, publish)
    }
        .collect { (draftDeleteResult, gamePlatformResult) ->
            val draft = draftDeleteResult.let { it }
            val publish = gamePlatformResult.let { it }
            if (!draft) {
                viewModel.messageSource.postValue(context.getString(R.string.delete_draft_failed))
            }
            // If both deletes fail, both messages are posted.
            if (!publish.isSuccess) {
                viewModel.messageSource.postValue(context.getString(R.string.delete_published_failed))
            }
            if (draft && publish.isSuccess) {
                // A null count becomes 0 rather than -1, and a count of 3 becomes 2.
                viewModel.releaseCountSource.value = if (viewModel.releaseCountSource.value == null) {
                    0
                } else {
                    (viewModel.releaseCountSource.value ?: 0) - 1
                }
            }

            val currentList = viewModel.listStateSource.value?.second

            // A null or empty list is republished unchanged, so observers still get the Update
            // status.
            if (currentList.isNullOrEmpty()) {
                viewModel.listStateSource.value = Pair(RecommendState(status = LoadType.Update), currentList)
            } else {
                if (draft && publish.isSuccess) {
                    // Fully deleted: drop the entry matching both the draft file and the published game
                    val existing = currentList.indexOfFirst {
                        (it.draftInfo?.jsonConfig?.fileId == info.draftInfo?.jsonConfig?.fileId) && (it.ugcInfo?.id == info.ugcInfo?.id)
                    }
                    // With no match the list stays as it is but is still republished.
                    if (existing != -1) {
                        currentList.removeAt(existing)
                    }
                } else {
                    // Partly deleted: keep only the parts that failed to delete
                    val existing = currentList.indexOf(info)
                    // For example, a deleted draft whose remote delete failed leaves an entry
                    // holding only its ugcInfo.
                    if (existing >= 0) {
                        currentList.set(
                            existing, info.copy(
                                if (draft) null else info.draftInfo,
                                if (publish.isSuccess) null else info.ugcInfo
                            )
                        )
                    }
                }
                // The same list instance that was just changed goes into the new Pair.
                viewModel.listStateSource.value = Pair(RecommendState(status = LoadType.Update), currentList)
            }
        }
}
