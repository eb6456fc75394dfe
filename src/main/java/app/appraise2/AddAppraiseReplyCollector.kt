/*
 * Turns the result of posting a reply into view-model updates. A failed result, or one with no
 * reply id, dispatches a failure and posts the result's message as a toast. A success builds a
 * local AppraiseReply from the returned id and the stored author fields, dispatches it, puts it
 * first in the reply list and updates the reply count.
 */
package app.appraise2

import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AppraiseReply
import kotlinx.coroutines.flow.FlowCollector

class AddAppraiseReplyCollector(
    private val content: String,
    private val levelColor: String,
    private val levelBorderColor: String,
    private val gameId: String,
    private val levelName: String?,
    private val avatarUrl: String?,
    private val nickname: String?,
    private val userId: String,
    private val viewModel: AppraiseDetailViewModel,
) : FlowCollector<DataResult<String>> {
    override suspend fun emit(value: DataResult<String>) {
        // A success with a null or empty id is treated as failure, because the id is needed to
        // build the local reply.
        if (!value.isSuccess || value.data.isNullOrEmpty()) {
            viewModel.replyCallback.dispatch(ReplyFailureDispatch(value))
            viewModel.toastChannel.postValue(value.message)
            return
        }
        val replyId = value.data.orEmpty()
        val reply = AppraiseReply(
            replyId,
            content,
            levelColor,
            levelBorderColor,
            null,
            gameId,
            0,
            true,
            levelName,
            avatarUrl,
            System.currentTimeMillis(),
            nickname,
            0L,
            userId,
            null,
        )
        viewModel.replyCallback.dispatch(ReplySuccessDispatch(reply))
        // toMutableList copies the current list, so the LiveData's old list is not changed in
        // place; with no list loaded yet, it starts from an empty one.
        val replyList = viewModel.replyListLiveData.value?.second?.toMutableList() ?: arrayListOf()
        replyList.add(0, reply)
        // Replaces the whole value, so observers get the Update status with the new reply at index
        // 0.
        viewModel.replyListLiveData.value = Pair(
            RecommendState(status = LoadType.Update),
            replyList,
        )
        viewModel.updateReplyCount(false, reply)
    }
}
