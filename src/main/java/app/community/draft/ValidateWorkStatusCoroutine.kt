/*
 * Checks whether the bound UGC game can join the named activity and posts a UgcWorkStatus to
 * workStatusEvent. isPosting stops a second check from starting while one is running.
 */
package app.community.draft

import com.meta.box.data.model.editor.UgcWorkStatus

class ValidateWorkStatusCoroutine(
    private val viewModel: com.meta.box.ui.community.post.PublishPostViewModel,
    private val activityName: String?,
) {
    suspend fun execute() {
        if (viewModel.isPosting) return
        viewModel.isPosting = true
        val workStatus = viewModel.ugcGameLiveData.value?.let { game ->
            val name = activityName
            if (name != null && !name.isBlank()) {
                // Any failure of the lookup becomes a negative status carrying the exception
                // message, so a status is still posted.
                runCatching {
                    viewModel.metaRepository.getUgcWorkStatus(game.ugcId, name).invoke()
                }.getOrElse { UgcWorkStatus(false, it.message ?: "") }
            } else {
                UgcWorkStatus(false, "未选择作品/活动")
            }
        } ?: UgcWorkStatus(false, "未选择作品/活动")
        viewModel.isPosting = false
        viewModel.workStatusEvent.postValue(workStatus)
    }
}
