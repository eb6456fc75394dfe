package app.appraise2

import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AppraiseReply
import app.result.RecommendState

internal suspend fun deleteGameAppraiseReplyCoroutine(
    viewModel: AppraiseDetailViewModel,
    reply: AppraiseReply
) {
    val replyId = reply.replyId
    val emissions = viewModel.repository.deleteGameAppraiseReply(replyId)
    emissions.collect { result ->
        if (result.isSuccess) {
            val replyList = viewModel.replyListLiveData.value?.second
            // Removes every entry with this replyId; a null list is skipped but still reassigned.
            replyList?.removeAll { it.replyId == reply.replyId }
            viewModel.replyListLiveData.value = RecommendState(loadType = LoadType.Update) to replyList
            // The reply count changes only on success, after the list edit.
            AppraiseDetailViewModel.updateReplyCount(viewModel, true, reply)
        } else {
            // A failure only posts a toast, and the list stays unchanged.
            viewModel.toastChannel.postValue(result.message)
        }
    }
}
