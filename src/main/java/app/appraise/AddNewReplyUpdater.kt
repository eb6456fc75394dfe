package app.appraise

import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.AppraiseReplyExpend

/**
 * Insert a new reply into its appraise's reply list while fewer than two replies are shown,
 * otherwise only increase the reply total
 */
class AddNewReplyUpdater(
    private val viewModel: AppraiseViewModel,
    private val reply: AppraiseReply,
) {

    operator fun invoke() {
        val data = viewModel.commentsLiveData.value?.second?.toMutableList() ?: return
        // 找对应的数据
        val comment = data.firstOrNull { it.commentId == reply.commentId } ?: return
        val index = data.indexOf(comment)
        if (index < 0) {
            return
        }
        // 已展示的回复少于 2 条时，添加当前 reply 并增加 total
        // 其他情况就仅处理 total
        val replyCommonPage = comment.replyCommonPage
        val size = replyCommonPage?.dataList?.size ?: 0
        // With 0 or 1 replies shown, the new reply goes first and total goes up by 1. With 2 or
        // more, only total goes up, so the shown list stays the same.
        if (size < 2) {
            val reply = replyCommonPage?.dataList?.toMutableList() ?: mutableListOf()
            reply.add(0, this.reply)
            // A comment with no replyCommonPage gets a new page holding the reply.
            val newReplyCommonPage =
                (replyCommonPage ?: AppraiseReplyExpend(0L, null)).copy(dataList = ArrayList(reply), total = (replyCommonPage?.total ?: 0L) + 1)
            data[index] = comment.copy(replyCommonPage = newReplyCommonPage)
        } else {
            val newReplyCommonPage =
                replyCommonPage?.copy(total = (replyCommonPage?.total ?: 0L) + 1)
            data[index] = comment.copy(replyCommonPage = newReplyCommonPage)
        }

        // Reposts the same list, changed in place, with an Update state.
        viewModel.commentsLiveData.postValue(
            Pair(
                RecommendState(status = LoadType.Update),
                data
            )
        )
    }
}
