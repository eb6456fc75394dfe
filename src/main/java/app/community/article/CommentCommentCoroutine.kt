/*
 * Posts a reply to a comment and, on success, shows it at once in the article's content list
 * without a reload. The coroutine builds the request params and collects the repository flow into
 * CommentCommentCollector. The collector builds a local reply from the signed-in user's info and
 * prepends it to the parent comment's reply list. It then inserts a reply row below the comment
 * row, updates the comment's reply fields and posts an addReply update status. Finally it passes
 * the result to postCommentError.
 */
package app.community.article

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.community.ContentReplyModel
import app.account.LoadStatusUtils.postLoadStatus
import kotlinx.coroutines.flow.FlowCollector

//评论回复
internal suspend fun ArticleDetailViewModel.commentCommentCoroutine(
    postId: String, content: String, resourceId: String,
    gameId: Long?,
    placeTop: Int,
) {
    val params = HashMap<String, String>()
    params["commentId"] = postId
    params["content"] = content
    params["moduleType"] = "BBS"
    params["resourceId"] = resourceId
    // gameId is sent only when it is present and positive; null, zero and negative values are left
    // out.
    gameId?.let {
        if (gameId > 0) {
            params["gameId"] = gameId.toString()
        }
    }

    metaRepository.commentComment(params).collect(
        CommentCommentCollector(
            placeTop, this, content, postId
        )
    )
}

class CommentCommentCollector(
    private val placeTop: Int,
    private val viewModel: ArticleDetailViewModel,
    private val content: String,
    private val postId: String,
    private val replyName: String? = null,
    private val replyUuid: String? = null,
) : FlowCollector<DataResult<String>> {

    override suspend fun emit(dataResult: DataResult<String>) {
        val data = dataResult.data
        if (dataResult.isSuccess && data != null) {
            val uuid = viewModel.accountInteractor.userInfoData.value?.uuid ?: ""
            val name = viewModel.accountInteractor.userInfoData.value?.nickname
            val iconUrl = viewModel.accountInteractor.userInfoData.value?.avatar
            val reply = viewModel.createLocalReply(
                replyId = data, content = content, nickname = name, avatar = iconUrl, uuid = uuid,
                replyNickname = replyName, replyUuid = replyUuid, commentId = postId
            )
            // If the content list is not loaded yet, emit returns here: the reply is not shown or
            // inserted, and postCommentError is skipped too.
            val oldValue = viewModel.contentListData.value ?: return
            val list = oldValue.second ?: return

            val commentId = postId
            val comment = viewModel.commentMap[commentId]

            val replyList = comment?.reply ?: arrayListOf()

            replyList.add(0, reply)

            // placeTop is tried first: if the row there is the comment row (type 11) for this id,
            // the reply goes just below it; otherwise the list is searched for the comment.
            val bottomPosition = if (list.size > placeTop
                && list[placeTop].itemType == 11
                && list[placeTop].articleContentBean.comment?.commentId == commentId
            ) {
                // Example: a comment at index 3 in a 10-row list gives position 4; a comment on
                // the last row gives -1, so the reply is appended at the end.
                if (list.size > placeTop + 1) placeTop + 1 else -1
            } else {
                val index = list.indexOfFirst { it.isSameComment(commentId) }
                if (index == -1) {
                    -1
                } else {
                    if (list.size > index + 1) index + 1 else -1
                }
            }

            val model = ContentReplyModel(ArticleContentBean(reply))
            if (bottomPosition != -1) {
                list.add(bottomPosition, model)
            } else {
                list.add(model)
            }

            comment?.reply = replyList
            comment?.replyCount = comment?.replyCount?.plus(1) ?: 0
            comment?.prevLastReplyId = comment?.curLastReplyId
            // Because the new reply was prepended, the last reply stays the same unless this reply
            // is the only one in the list.
            comment?.curLastReplyId = if (replyList.isNotEmpty()) replyList.last().replyId else ""

            postLoadStatus(
                ArticleLoadStatus(
                    "addReply",
                    bottomPosition,
                    1,
                    LoadType.Update
                ),
                list,
                viewModel.contentListData
            )

            viewModel.insertReply(reply, commentId)
        }
        viewModel.postCommentError(dataResult)
    }
}
