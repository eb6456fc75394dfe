/*
 * Deletes a reply. On each successful result it removes every entry with that id, republishes the
 * list as an Update and adjusts the reply count. Failures post the message as a toast.
 */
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
            val replyList = viewModel.replyListLiveData.value?.second?.toMutableList()
            replyList?.removeAll { it.replyId == reply.replyId }
            // A missing list is published as empty.
            viewModel.replyListLiveData.value = RecommendState(status = LoadType.Update) to replyList.orEmpty()
            viewModel.updateReplyCount(true, reply)
        } else {
            viewModel.toastChannel.postValue(result.message)
        }
    }
}
