package app.community.article

import app.account.LoadStatusUtils.postLoadStatus
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies a star or unstar to local state once the request has succeeded; a failed request puts
 * back the starred id that the tap toggled and leaves the count as it was.
 */
class CommentStarCollector<T>(
    private val viewModel: ArticleDetailViewModel,
    private val isStar: Boolean,
    private val commentId: String,
    private val position: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as DataResult<*>).apply {
            val commentIdList = viewModel.starCommentIdsData.value
            // The id set is mutated in place and then reassigned, so observers are notified. When
            // no set exists, nothing is added.
            if (isStar == isSuccess) {
                commentIdList?.add(commentId)
            } else {
                commentIdList?.remove(commentId)
            }
            viewModel.starCommentIdsData.value = commentIdList
            val oldPair = viewModel.contentListData.value
            val liveData = viewModel.contentListData
            // These early returns leave the starred-id change already applied.
            val list = oldPair?.second ?: return
            val commentBean = viewModel.commentMap[commentId] ?: return
            var currentPosition = position
            // Item type 11 holds a comment; fall back to a search when the cached position is stale
            if (!(list.size > currentPosition && list[currentPosition].itemType == 11
                        && list[currentPosition].articleContentBean.comment?.commentId == commentId)
            ) {
                currentPosition = list.indexOfFirst {
                    it.isSameComment(commentId)
                }
                if (currentPosition == -1) {
                    return@apply
                }
            }
            // The count changes locally on success, e.g. 5 becomes 6 on star and 4 on unstar.
            if (isSuccess) commentBean.ups = if (isStar) {
                commentBean.ups + 1
            } else {
                commentBean.ups - 1
            }
            // Only the single item at currentPosition is refreshed.
            postLoadStatus(
                ArticleLoadStatus(
                    "updateCommentLikeStatus",
                    currentPosition,
                    1,
                    LoadType.Update,
                    false
                ),
                list,
                liveData
            )
        }
    }
}
