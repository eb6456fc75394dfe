package app.community.article

import app.account.LoadStatusUtils
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus

/**
 * Deletes the comment [commentId]; on success the comment and its replies leave the list, the
 * count goes down, and an open reply dialog of that comment closes ("delComment").
 */
internal suspend fun ArticleDetailViewModel.deleteCommentCoroutine(commentId: String, resourceId: String, position: Int) {
    val params = hashMapOf<String, Any>(
        "commentId" to commentId,
        "moduleType" to "BBS",
        "resourceId" to resourceId,
    )
    metaRepository.deleteComment(params).collect { result ->
        if (!(result.isSuccess && result.data == true)) return@collect
        commentMap.remove(commentId)
        val list = contentListData.value?.second ?: return@collect
        // The stored position is used only if it still holds this comment.
        val start = if (position in list.indices && list[position].isSameComment(commentId)) {
            position
        } else {
            list.indexOfFirst { it.isSameComment(commentId) }
        }
        if (start == -1) return@collect
        var end = start + 1
        while (end < list.size && list[end].itemType == 12 &&
            list[end].articleContentBean.reply?.commentId == commentId
        ) {
            end++
        }
        list.subList(start, end).clear()
        articleDetailData.value?.let { it.commentCount = maxOf(0L, it.commentCount - 1) }
        LoadStatusUtils.postLoadStatus(
            ArticleLoadStatus("removeComment", start, end - start, LoadType.Update),
            list,
            contentListData
        )
        if (currentCommentData.value?.commentId == commentId) {
            val replies = replyListData.value?.second ?: ArrayList()
            LoadStatusUtils.postLoadStatus(
                ArticleLoadStatus("delComment", 0, 0, LoadType.Update),
                replies,
                replyListData
            )
        }
    }
}
