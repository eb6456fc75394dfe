/*
 * Optimistically updates the like state of one reply inside the shown comment list, posts the
 * changed list with an Update state, then sends the like to the service in the background. Nothing
 * is posted or sent when the list, the comment or the reply is missing.
 */
package app.appraise

import androidx.lifecycle.viewModelScope
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import kotlinx.coroutines.launch

/**
 * Like reply of an appraise (optimistic update as well)
 */
class LikeAppraiseReplyAction(
    private val viewModel: AppraiseViewModel,
    private val isLike: Boolean,
    private val commentId: String,
    private val replyId: String,
) {

    operator fun invoke() {
        val data = viewModel.commentsLiveData.value?.second?.toMutableList() ?: return
        // 找对应的数据
        val comment = data.firstOrNull { it.commentId == commentId } ?: return
        val reply = comment.replyCommonPage?.dataList?.toMutableList() ?: mutableListOf()
        if (reply.isEmpty()) {
            return
        }
        val replyData = reply.firstOrNull { it.replyId == replyId } ?: return
        val index = reply.indexOf(replyData)
        if (index < 0) {
            return
        }
        // 更新 isLike likeCount
        val isLikeInt = if (isLike) {
            1
        } else {
            0
        }
        // The new count follows the reply's current state, not isLike: a liked reply with count 3
        // becomes 2, an unliked one becomes 4, and a count never drops below 0.
        val likeCount = if (replyData.isLike()) {
            (replyData.likeCount - 1).coerceAtLeast(0);
        } else {
            (replyData.likeCount + 1).coerceAtLeast(0);
        }
        val newReply = replyData.copy(opinion = isLikeInt, likeCount = likeCount);
        reply[index] = newReply

        val newReplyCommonPage = comment.replyCommonPage?.copy(dataList = ArrayList(reply))
        val commentIndex = data.indexOf(comment)
        if (commentIndex < 0) {
            return
        }
        data[commentIndex] = comment.copy(replyCommonPage = newReplyCommonPage)
        viewModel.commentsLiveData.postValue(
            Pair(
                RecommendState(status = LoadType.Update),
                data
            )
        )

        // The request starts only after the post and its result is ignored, so nothing reverts the
        // posted change if it fails.
        viewModel.viewModelScope.launch {
            AppraiseViewModel.getService(viewModel).likeReply(replyId, isLike).collect { }
        }
    }
}
